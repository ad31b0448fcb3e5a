package app.equalizer.viewmodel

import app.settings.EqualizerUtils

/** Updates the bass boost slider and its label after a slider change */
internal suspend fun EqualizerViewModel.onBassBoostSliderChanged(gain: Float) {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectSlider(gain))
    // Shows the same gain on the label as a percent string.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectLabel(EqualizerUtils.formatPercent(gain)))
}
