/*
 * Emits the current eqEnabled value as the Vir enabled state for the bottom sheet.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.onVirBottomSheetCoroutine() {
    actionChannel.emit(EqualizerAction.UpdateVirEnabledState(eqEnabled))
}
