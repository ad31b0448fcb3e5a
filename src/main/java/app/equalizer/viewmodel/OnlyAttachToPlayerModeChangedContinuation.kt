/*
 * Runs runEffectUpdate and, once it returns, emits RefreshBands, so the band refresh always
 * follows the effect update.
 */
package app.equalizer.viewmodel

/**
 * Continuation of onOnlyAttachToMusicPlayerModeChanged
 */
suspend fun EqualizerViewModel.onOnlyAttachToMusicPlayerModeChanged() {
    runEffectUpdate()
    actionChannel.emit(EqualizerViewModel.EqualizerAction.RefreshBands)
}
