/*
 * Mirrors a Vir slider value to the UI: first the raw value for the slider, then a label built by
 * EqualizerUtils.formatPercentage.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import app.settings.EqualizerUtils

suspend fun EqualizerViewModel.onVirSliderChangedCoroutine(value: Float) {
    actionChannel.emit(EqualizerAction.UpdateVirEffectSlider(value))
    actionChannel.emit(
        EqualizerAction.UpdateVirEffectLabel(
            EqualizerUtils.formatPercentage(value)
        )
    )
}
