package app.equalizer.viewmodel

import app.settings.AppPrefs
import app.settings.EqualizerUtils

/** Updates the attack time slider and its label after a slider change */
internal suspend fun EqualizerViewModel.onAttackTimeSliderChanged(attackTime: Float) {
    // Moves the slider first, then sends the label text, in that order on one channel.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectAttackTimeSlider(attackTime))
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectAttackTimeLabel(EqualizerUtils.formatShortDurationMs(AppPrefs.attackTime)))

}
