package app.equalizer.viewmodel

/** Refreshes audio effects when the bass boost cutoff frequency changes */
internal suspend fun EqualizerViewModel.onBassBoostFreqChanged() {
    // Sends no action, only refreshes the effects.
    runEffectUpdate()
}
