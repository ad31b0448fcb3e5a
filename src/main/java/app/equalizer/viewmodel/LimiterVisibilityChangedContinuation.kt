/*
 * Emits ShowLoadingState on the view model's actionChannel and does nothing else.
 */
package app.equalizer.viewmodel

/**
 * Continuation of onLimiterVisibilityChanged
 */
suspend fun EqualizerViewModel.onLimiterVisibilityChanged() {
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowLoadingState)
}
