package app.equalizer.viewmodel

/** Propagates a changed bass boost value so the view can update the enabled/disabled state */
internal suspend fun EqualizerViewModel.onBassBoostValueChangedFromBottomSheet() {
    // Sends bassBoostEnabled, not the changed value itself.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateBassBoostEnabledState(bassBoostEnabled))
}
