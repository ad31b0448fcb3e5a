package app.equalizer.viewmodel

import kotlinx.coroutines.flow.first

/**
 * Reads only the first emitted value. A null preset applies nothing.
 */
suspend fun EqualizerViewModel.onActionMenuApplyCoroutine() {
    getPresetFlow(EqualizerViewModel.getSelectedPresetId())
        .first()
        ?.let { selected -> onPresetFromMenuSelected(selected) }
}
