/*
 * Forwards a click on the loudness release time value to the UI by emitting OpenSetValueDialog
 * with the clicked item's init model. The class keeps the view model and init model and repeats
 * that call as a suspend function over a CoroutineScope, so it can be launched as a coroutine;
 * completion is never used.
 */
package app.equalizer.viewmodel

import app.presets.ValueDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation of onLoudnessReleaseTimeGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessReleaseTimeGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}

/**
 * The coroutine as Java callers launch it: new LoudnessReleaseTimeClickedContinuation(viewModel, initModel, null).
 */
class LoudnessReleaseTimeClickedContinuation(
    private val viewModel: EqualizerViewModel,
    private val initModel: ValueDialogFragment.ValueInitModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the captured init model goes straight to the extension function.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onLoudnessReleaseTimeGainTvClicked(initModel)
}
