/*
 * Inserts the preset, makes its new id the selected one, replaces that id's auto-apply configs
 * with one per entry in bands, then emits a saved snackbar.
 */
package app.equalizer.viewmodel

import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.wellevel.equalizer.R

suspend fun EqualizerViewModel.savePreset(
    preset: CustomPreset,
    bands: ArrayList<Int>,
) {
    val id = equalizerStore.presetDao.insertPreset(preset)

    saveSelectedPresetId(id.toInt())

    // Clearing first stops older configs for this id from remaining beside the new ones.
    equalizerStore.presetDao.deleteAutoApplyConfigs(id.toInt())
    bands.forEach {
        equalizerStore.presetDao.insertAutoApplyConfig(
            AutoApplyConfig(it, id.toInt()),
        )
    }
    actionChannel.emit(EqualizerAction.ShowSnackBar(appContext.getString(R.string.preset_saved)))
}
