package app.equalizer.viewmodel

/** Propagates a changed attack value so the view can update the loudness enabled/disabled state */
internal suspend fun EqualizerViewModel.onAttackTimeValueChangedFromBottomSheet() {
    // Sends loudnessEnabled, not the attack value itself.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState(loudnessEnabled))
}
