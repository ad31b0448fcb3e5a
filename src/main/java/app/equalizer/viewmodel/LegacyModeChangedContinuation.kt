/*
 * Emits UpdateChannelBalEnabledState on actionChannel, carrying the view model's current
 * loudnessEnabled flag.
 */
package app.equalizer.viewmodel

/**
 * Continuation of onLegacyModeChanged
 */
suspend fun EqualizerViewModel.onLegacyModeChanged() {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateChannelBalEnabledState(loudnessEnabled))
}
