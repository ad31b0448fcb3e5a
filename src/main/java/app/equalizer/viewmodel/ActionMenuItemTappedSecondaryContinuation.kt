/*
 * Reads the selected preset's flow once and, if it yields a preset, starts a separate coroutine in
 * viewModelScope that passes it to editPresetSelected. The class lets the same work run as a
 * suspend lambda that takes a CoroutineScope.
 */
package app.equalizer.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.actionMenuItemTappedSecondary() {
    // firstOrNull reads only the first emission, so a null preset or an empty flow skips the edit.
    getPresetFlow(EqualizerViewModel.getSelectedPresetId()).firstOrNull()?.let { preset ->
        viewModelScope.launch {
            editPresetSelected(preset)
        }
    }
}

/**
 * The coroutine as Java callers launch it: new ActionMenuItemTappedSecondaryContinuation(viewModel, null).
 */
class ActionMenuItemTappedSecondaryContinuation(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.actionMenuItemTappedSecondary()
}
