/*
 * Sends the channel-balance slider value as an action and wraps that call in a class that Java
 * callers can construct and invoke as a suspend lambda.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.channelBalSliderChanged(values: Float) {
    actionChannel.emit(
        EqualizerAction.UpdateChannelBalSlider(values)
    )
}

/**
 * The coroutine as Java callers launch it: new ChannelBalSliderChangedCoroutine(viewModel, value, null).
 */
class ChannelBalSliderChangedCoroutine(
    private val viewModel: EqualizerViewModel,
    private val value: Float,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; invoke finishes when the extension's emit call returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.channelBalSliderChanged(value)
}
