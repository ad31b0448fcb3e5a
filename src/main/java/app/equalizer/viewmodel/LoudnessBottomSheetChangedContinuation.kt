/*
 * Emits UpdateLoudnessEnabledState on actionChannel, carrying the view model's current
 * reverbEnabled flag.
 */
package app.equalizer.viewmodel

/**
 * Continuation of onLoudnessValueChangedFromBottomSheet
 */
suspend fun EqualizerViewModel.onLoudnessValueChangedFromBottomSheet() {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState(reverbEnabled))
}
