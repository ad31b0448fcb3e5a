package app.equalizer.viewmodel

import com.wellevel.equalizer.R
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Imports a shared [profile]: stores it together with its [bands] in the database,
 * selects it through [onPresetFromMenuSelected] and notifies the user on completion */
internal suspend fun EqualizerViewModel.saveAndApplySharedProfile(
    profile: CustomPreset,
    bands: ArrayList<Int>,
) {
    // Insert returns the stored row id, narrowed to Int to use as the preset id.
    val presetId = equalizerStore.presetDao.insertPreset(profile).toInt()
    saveSelectedPresetId(presetId)
    // Clears any bands already stored under this id, so the given bands replace them.
    equalizerStore.presetDao.deleteAutoApplyConfigs(presetId)
    bands.forEach { band ->
        equalizerStore.presetDao.insertAutoApplyConfig(AutoApplyConfig(band, presetId))
    }
    // Sets the id before selection so the menu handler gets the stored preset.
    profile.presetId = presetId
    onPresetFromMenuSelected(profile)
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowSnackBar(appContext.getString(R.string.saved_as_new_profile)))
}

/**
 * The coroutine as Java callers launch it: new SaveAndApplySharedProfileContinuation(viewModel, profile, bands, null).
 */
class SaveAndApplySharedProfileContinuation(
    private val viewModel: EqualizerViewModel,
    private val profile: CustomPreset,
    private val bands: ArrayList<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.saveAndApplySharedProfile(profile, bands)
}
