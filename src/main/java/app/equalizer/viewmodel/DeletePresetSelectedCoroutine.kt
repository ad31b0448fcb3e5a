/*
 * Deletes a custom preset together with its auto-apply configs, then reports success through a
 * snackbar action.
 */
package app.equalizer.viewmodel

import com.wellevel.equalizer.R
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.deletePresetSelected(preset: CustomPreset) {
    // If the deleted preset is the selected one, the saved selection is reset to -1 before
    // anything is removed.
    if (EqualizerViewModel.getSelectedPresetId() == preset.presetId) {
        saveSelectedPresetId(-1)
    }
    // The auto-apply configs for this preset id go before the preset row itself, so none is left
    // behind for a removed preset.
    equalizerStore.presetDao.deleteAutoApplyConfigs(preset.presetId)
    equalizerStore.presetDao.deletePreset(preset)

    appContext.getString(R.string.delete_successfully).also {
        actionChannel.emit(
            EqualizerAction.ShowSnackBar(it)
        )
    }
}
