package app.notifications

/**
 * Called before a channel is created on API 26 and above. Nothing needs preparing there: it holds
 * no state and does nothing.
 */
object OreoSupport {
    @JvmStatic
    fun prepare() {
    }
}
