/*
 * Emits a ToggleReverbVisibility action built from the current virEnabled value.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.reverbVisibilityChanged() {
    actionChannel.emit(EqualizerAction.ToggleReverbVisibility(virEnabled))
}
