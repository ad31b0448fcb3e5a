package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.onActionMenuOpenCoroutine() {
    // Only emits ShowEqualizerMenu. Collectors of actionChannel open the menu.
    actionChannel.emit(EqualizerAction.ShowEqualizerMenu)
}
