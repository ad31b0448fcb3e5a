package app.equalizer.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Propagates the channel balance enabled state to the view after a reset */
internal suspend fun EqualizerViewModel.resetChannelBal() {

    // Sends the current channelBalEnabled value to the view.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateChannelBalEnabledState(channelBalEnabled))
}

/**
 * The coroutine as Java callers launch it: new ResetChannelBalContinuation(viewModel, null).
 */
class ResetChannelBalContinuation(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.resetChannelBal()
}
