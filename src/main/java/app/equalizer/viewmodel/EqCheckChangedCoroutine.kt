/*
 * Emits the equalizer enabled state, read from bassBoostEnabled, and then calls runEffectUpdate.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.eqCheckChanged() {
    actionChannel.emit(
        EqualizerAction.UpdateEqEnabledState(bassBoostEnabled)
    )
    runEffectUpdate()
}
