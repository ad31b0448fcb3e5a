/*
 * Pushes a loudness gain to the UI as two actions in order: the slider position first, then the
 * label text from EqualizerUtils.formatDecibels.
 */
package app.equalizer.viewmodel

import app.settings.EqualizerUtils

/**
 * Continuation of onLoudnessSliderChanged
 */
suspend fun EqualizerViewModel.onLoudnessSliderChanged(gain: Float) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectSlider(gain))
    actionChannel.emit(
        EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectLabel(
            EqualizerUtils.formatDecibels(
                gain
            )
        )
    )
}
