/*
 * Emits the new slider value first, then a label showing the stored threshold in decibels.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import app.settings.AppPrefs

suspend fun EqualizerViewModel.thresholdSliderChanged(threshold: Float) {
    actionChannel.emit(EqualizerAction.UpdateLoudnessEffectThresholdSlider(threshold))

    // Map the stored 0..1 threshold onto -90..0 dB
    val thresholdDB = AppPrefs.getThreshold() * (0f - -90f) + -90f

    // The label comes from AppPrefs, not the argument; a stored 0.5 gives 0.5 * 90 - 90 = -45,
    // shown as -45.0dB.
    actionChannel.emit(
        EqualizerAction.UpdateLoudnessEffectThresholdLabel("%.1fdB".format(thresholdDB)),
    )
}
