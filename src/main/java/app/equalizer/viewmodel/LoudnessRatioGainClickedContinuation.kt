/*
 * Converts a click on the loudness ratio gain value into an OpenSetValueDialog action carrying the
 * clicked item's init model. The class captures the view model and init model at construction and
 * runs the same call as a suspend function of a CoroutineScope; its completion parameter is
 * dropped.
 */
package app.equalizer.viewmodel

import app.presets.ValueDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation of onLoudnessRatioGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessRatioGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}

/**
 * The coroutine as Java callers launch it: new LoudnessRatioGainClickedContinuation(viewModel, initModel, null).
 */
class LoudnessRatioGainClickedContinuation(
    private val viewModel: EqualizerViewModel,
    private val initModel: ValueDialogFragment.ValueInitModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is not read; this only forwards the captured init model to the extension
     * function.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onLoudnessRatioGainTvClicked(initModel)
}
