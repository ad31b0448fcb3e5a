/*
 * Sends a click on the loudness gain value to the UI as an OpenSetValueDialog action built from
 * the clicked item's init model. The class holds the view model and init model and replays that
 * call as a suspend function over a CoroutineScope; the completion argument is ignored.
 */
package app.equalizer.viewmodel

import app.presets.ValueDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation of onLoudnessGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}

/**
 * The coroutine as Java callers launch it: new LoudnessGainClickedContinuation(viewModel, initModel, null).
 */
class LoudnessGainClickedContinuation(
    private val viewModel: EqualizerViewModel,
    private val initModel: ValueDialogFragment.ValueInitModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope goes unused; the stored init model is passed unchanged to the extension function.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onLoudnessGainTvClicked(initModel)
}
