package app.presets

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Press-and-hold on the decrease button of [ValueDialogFragment]: after a short hold, steps the
 * value down again and again until the touch listener cancels the job on release.
 */
class DecreaseRepeatCoroutine(
    private val owner: ValueDialogFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(LikeSongCoroutine.HOLD_DELAY_MS)
        while (scope.isActive) {
            owner.decrease()
            delay(LikeSongCoroutine.REPEAT_DELAY_MS)
        }
    }
}
