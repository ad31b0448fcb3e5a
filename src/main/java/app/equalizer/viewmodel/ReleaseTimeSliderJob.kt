/*
 * Sends a moved release-time slider to the UI as two actions. The first carries the passed value.
 * The second carries a label formatted by EqualizerUtils.formatLongDurationMs from
 * AppPrefs.balanceLevel, read at the moment of emitting.
 */
package app.equalizer.viewmodel

import app.settings.AppPrefs
import app.settings.EqualizerUtils

class ReleaseTimeSliderJob(
    private val viewModel: EqualizerViewModel,
    private val releaseTime: Float
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectReleaseTimeSlider(
                releaseTime
            )
        )
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectReleaseTimeLabel(
                EqualizerUtils.formatLongDurationMs(AppPrefs.balanceLevel)
            )
        )
    }
}
