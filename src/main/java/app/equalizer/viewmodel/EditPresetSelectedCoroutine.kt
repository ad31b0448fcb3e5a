/*
 * Emits an edit action for the given preset, passing along only its presetId.
 */
package app.equalizer.viewmodel

import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.editPresetSelected(preset: CustomPreset) {
    actionChannel.emit(
        EqualizerAction.EditCustomPreset(presetId = preset.presetId)
    )
}
