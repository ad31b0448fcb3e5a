/*
 * Emits all equalizer slider values as one action, without calling runEffectUpdate.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.eqSliderChanged(values: List<Float>) {
    actionChannel.emit(
        EqualizerAction.UpdateEqEffectSlider(values)
    )
}
