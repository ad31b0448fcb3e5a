package app.equalizer.viewmodel

import app.R
import app.equalizer.CustomPreset
import app.settings.AppPrefs
import kotlinx.coroutines.flow.first

/** Overrides the loaded profile with the current equalizer state (keeps its id/name) */
internal suspend fun EqualizerViewModel.saveOverrideProfile() {
    // Returns without saving or showing a snackbar when no preset is stored under the selected id.
    val existing = getPresetFlow(getSelectedPresetId()).first() ?: return
    val presetToSave = CustomPreset(
        existing.presetName, attackTime, releaseTime, bassStrength, AppPrefs.bandLevels,
        selectedPresetIndex, eqEnabled, bassBoostEnabled, loudnessEnabled, reverbEnabled,
        customBandsActive, virtualizerEnabled, virtualizerLevel, channelBalEnabled, reverbLevel,
        AppPrefs.attackTime, AppPrefs.balanceLevel, AppPrefs.outputGainLevel, AppPrefs.stereoWidthLevel
    )
    // Gives the new preset the loaded preset's id, so the saved row keeps that id and name.
    presetToSave.presetId = existing.presetId
    val presetId = equalizerStore.presetDao.insert(presetToSave).toInt()
    // Re-selects using the id that insert returns.
    saveSelectedPresetId(presetId)
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowSnackBar(appContext.getString(R.string.saved_as_override)))
}
