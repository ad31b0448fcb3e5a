/*
 * Emits ShowProcessingMessage first, then calls runEffectUpdate in that order.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.serviceStoppedFromNotification() {
    actionChannel.emit(EqualizerAction.ShowProcessingMessage)
    runEffectUpdate()
}
