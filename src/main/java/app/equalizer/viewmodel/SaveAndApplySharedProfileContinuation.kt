package app.equalizer.viewmodel

import app.R
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset

/** Imports a shared [profile]: stores it together with its [bands] in the database,
 * selects it through [onPresetFromMenuSelected] and notifies the user on completion */
internal suspend fun EqualizerViewModel.saveAndApplySharedProfile(
    profile: CustomPreset,
    bands: ArrayList<Int>,
) {
    // Insert returns the stored row id, narrowed to Int to use as the preset id.
    val presetId = equalizerStore.presetDao.insert(profile).toInt()
    saveSelectedPresetId(presetId)
    // Clears any bands already stored under this id, so the given bands replace them.
    equalizerStore.presetDao.deleteBands(presetId)
    bands.forEach { band ->
        equalizerStore.presetDao.insertBand(AutoApplyConfig(band, presetId))
    }
    // Sets the id before selection so the menu handler gets the stored preset.
    profile.presetId = presetId
    onPresetFromMenuSelected(profile)
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowSnackBar(appContext.getString(R.string.saved_as_new_profile)))
}
