/*
 * Turns a click on the loudness attack time value into an OpenSetValueDialog action that carries
 * the clicked item's init model. The class wraps that same call as a suspend function over a
 * CoroutineScope, so it can serve as a coroutine body; its completion argument is never stored or
 * read.
 */
package app.equalizer.viewmodel

import app.presets.ValueDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Continuation of onLoudnessAttackTimeGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessAttackTimeGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}

/**
 * The coroutine as Java callers launch it: new LoudnessAttackTimeClickedContinuation(viewModel, initModel, null).
 */
class LoudnessAttackTimeClickedContinuation(
    private val viewModel: EqualizerViewModel,
    private val initModel: ValueDialogFragment.ValueInitModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; the call only forwards the stored init model to the extension
     * function above.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onLoudnessAttackTimeGainTvClicked(initModel)
}
