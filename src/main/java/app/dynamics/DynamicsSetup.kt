package app.dynamics

/**
 * Marks the step between building the config and creating the chain in
 * ForegroundService.applyEffects. It holds no state and has nothing to prepare.
 */
object DynamicsSetup {
    fun prepare() {
    }
}
