/*
 * Emits a ShowPresetList action when touching an EQ slider starts.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.startTouchingEqSlider() {
    actionChannel.emit(EqualizerAction.ShowPresetList)
}
