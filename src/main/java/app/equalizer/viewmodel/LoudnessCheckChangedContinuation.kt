/*
 * Emits UpdateLoudnessEnabledState with reverbEnabled, then runs runEffectUpdate only after that
 * emit has returned.
 */
package app.equalizer.viewmodel

/**
 * Continuation of onLoudnessCheckChanged
 */
suspend fun EqualizerViewModel.onLoudnessCheckChanged() {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState(reverbEnabled))
    runEffectUpdate()
}
