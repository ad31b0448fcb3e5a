/*
 * Forwards the new reverb level to actionChannel as an UpdateReverbEffectSlider action.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.reverbSliderChanged(reverbLevel: Int) {
    actionChannel.emit(EqualizerAction.UpdateReverbEffectSlider(reverbLevel))
}
