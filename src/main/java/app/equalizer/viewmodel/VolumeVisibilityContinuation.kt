package app.equalizer.viewmodel

/** Announces a change in volume-enabled state so the view can toggle the volume panel */
internal suspend fun EqualizerViewModel.onVolumeVisibilityChanged() {
    // Sends the current volumeEnabled value for the view to apply.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ToggleVolumeVisibility(volumeEnabled))
}
