/*
 * Applies the preset selected in the action menu, and the wrapper class lets Java callers run this
 * suspend step as a coroutine block.
 */
package app.equalizer.viewmodel

import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.onActionMenuApplyCoroutine() {
    // Only the first value of the flow is read, so collection stops there; a null preset means
    // onPresetFromMenuSelected is skipped.
    getPresetFlow(EqualizerViewModel.getSelectedPresetId())
        .first()
        ?.let { selected -> onPresetFromMenuSelected(selected) }
}

/**
 * The coroutine as Java callers launch it: new ActionMenuApplyCoroutine(viewModel, null).
 */
class ActionMenuApplyCoroutine(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onActionMenuApplyCoroutine()
}
