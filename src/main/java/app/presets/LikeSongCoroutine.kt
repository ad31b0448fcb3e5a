package app.presets

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Press-and-hold on the increase button of [ValueDialogFragment]: after a short hold, steps the
 * value up again and again until the touch listener cancels the job on release.
 */
class LikeSongCoroutine(
    private val owner: ValueDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(HOLD_DELAY_MS)
        while (scope.isActive) {
            owner.increase()
            delay(REPEAT_DELAY_MS)
        }
    }

    companion object {
        const val HOLD_DELAY_MS = 400L
        const val REPEAT_DELAY_MS = 100L
    }
}
