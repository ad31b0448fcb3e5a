package app.presets

import app.equalizer.AudioDevice
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The chip rebuild as PresetsLoadCallback launches it: new PopulateChipsCoroutine(action, id,
 * owner, audioDevices, null).
 */
class PopulateChipsCoroutine(
    private val chipName: String?,
    private val presetId: Int?,
    private val host: CustomPresetSaveDialog,
    private val audioDevices: List<AudioDevice>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        host.populateChipGroup(chipName, presetId, host, audioDevices)
}
