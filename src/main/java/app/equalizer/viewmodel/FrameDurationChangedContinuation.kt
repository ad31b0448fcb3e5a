package app.equalizer.viewmodel

/**
 * Continuation of onFrameDurationChanged
 */
suspend fun EqualizerViewModel.onFrameDurationChanged() {
    // Re-runs the effect update; no UI action is emitted here.
    runEffectUpdate()
}
