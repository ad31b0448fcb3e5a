/*
 * Overwrites the selected preset with the live equalizer settings while keeping its name and id,
 * stores the returned id as selected, then shows a snackbar. The class wraps this suspend function
 * as a block that takes a coroutine scope, for Java callers.
 */
package app.equalizer.viewmodel

import com.wellevel.equalizer.R
import app.equalizer.CustomPreset
import app.settings.AppPrefs
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Overrides the loaded profile with the current equalizer state (keeps its id/name) */
internal suspend fun EqualizerViewModel.saveOverrideProfile() {
    // Only the first emission of the selected preset's flow is read; if it is null, nothing is
    // saved and no snackbar is shown.
    val existing = getPresetFlow(EqualizerViewModel.getSelectedPresetId()).first() ?: return
    val presetToSave = CustomPreset(
        existing.presetName, virtualizerStrength, bassBoostStrength, bassLevel, AppPrefs.bandLevels,
        selectedPresetIndex, eqEnabled, channelBalEnabled, reverbEnabled, bassBoostEnabled,
        customBandsActive, volumeEnabled, virtualizerLevel, loudnessEnabled, reverbLevel,
        AppPrefs.attackTime, AppPrefs.balanceLevel, AppPrefs.outputGainLevel, AppPrefs.stereoWidthLevel
    )
    // Carrying the existing id over ties the insert to the loaded preset instead of a new id.
    presetToSave.presetId = existing.presetId
    val presetId = equalizerStore.presetDao.insertPreset(presetToSave).toInt()
    // The id returned by insertPreset is the one stored as selected.
    saveSelectedPresetId(presetId)
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowSnackBar(appContext.getString(R.string.saved_as_override)))
}

/**
 * The coroutine as Java callers launch it: new SaveOverrideProfileContinuation(viewModel, null).
 */
class SaveOverrideProfileContinuation(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored, so the save runs in whichever coroutine calls this block.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveOverrideProfile()
}
