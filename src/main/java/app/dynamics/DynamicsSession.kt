package app.dynamics

/**
 * Marks the start of a chain rebuild in ForegroundService.applyEffects. It holds no state and has
 * nothing to set up: the chain is built by DynamicsBuilders and DynamicsFactory.
 */
object DynamicsSession {
    fun start() {
    }
}
