package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.onActionMenuLoadingCoroutine() {
    // Only emits ShowSaveDialog. _profileNameFlow is left untouched here.
    actionChannel.emit(EqualizerAction.ShowSaveDialog)
}
