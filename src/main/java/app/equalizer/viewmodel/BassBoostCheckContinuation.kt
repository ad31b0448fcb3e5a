package app.equalizer.viewmodel

/** Propagates the bass boost enabled state and refreshes audio effects */
internal suspend fun EqualizerViewModel.onBassBoostCheckChanged() {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateBassBoostEnabledState(bassBoostEnabled))
    // Effects are refreshed after the view receives the new enabled state.
    runEffectUpdate()
}
