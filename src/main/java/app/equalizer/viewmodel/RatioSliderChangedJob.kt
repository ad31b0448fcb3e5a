/*
 * Sends a moved ratio slider to the UI as two actions. The first carries the slider value as
 * passed. The second is a label computed from AppPrefs.customGain as gain times 9 plus 1, so a
 * gain of 0.33 gives 3.97, which becomes 4.0.
 */
package app.equalizer.viewmodel

import app.settings.AppPrefs
import kotlin.math.round

class RatioSliderChangedJob(
    private val viewModel: EqualizerViewModel,
    private val ratio: Float
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectRatioSlider(ratio)
        )
        // Ratio label, rounded to one decimal place
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectRatioLabel(
                (round((AppPrefs.customGain * 9.0f + 1.0f) * 10) / 10.0).toString()
            )
        )
    }
}
