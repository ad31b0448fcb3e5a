/*
 * Publishes eqEnabled as the Vir enabled state, then calls runEffectUpdate once that emit has
 * returned.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.onVirCheckChangedCoroutine() {
    actionChannel.emit(EqualizerAction.UpdateVirEnabledState(eqEnabled))
    runEffectUpdate()
}
