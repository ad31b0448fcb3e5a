package app.audio.effects

import app.equalizer.AudioDevice
import app.equalizer.AutoApplyConfig
import app.equalizer.CustomPreset
import kotlinx.coroutines.flow.Flow

/**
 * Presets are stored in the bundle table, output devices in audio_devices, and the preset each
 * device applies in auto_apply_config. PresetDaoImpl implements it.
 */
interface PresetDao {
    /** Inserts, or replaces the row with the preset's id; returns the row id. */
    suspend fun insertPreset(preset: CustomPreset): Long

    fun getAllPresets(): Flow<List<CustomPreset>>

    suspend fun deleteAllBundles()

    /** Unlinks the preset from every device. */
    suspend fun deleteAutoApplyConfigs(presetId: Int)

    suspend fun deleteAudioDeviceById(deviceId: Int)

    suspend fun deleteAllAutoApplyConfigs()

    suspend fun insertAudioDevice(device: AudioDevice)

    suspend fun insertAutoApplyConfig(config: AutoApplyConfig): Long

    fun observeAllAudioDevices(): Flow<List<AudioDevice>>

    /** The preset that the device applies, or null. */
    fun observeAutoApplyForDevice(audioDeviceId: Int): Flow<CustomPreset?>

    fun observeAutoApplyConfigs(): Flow<List<AutoApplyConfig>>

    fun observeNames(): Flow<List<String>>

    fun observePresetById(id: Int): Flow<CustomPreset?>

    fun observeDevicesForPreset(presetId: Int): Flow<List<AudioDevice>>

    suspend fun deleteAutoApplyByDeviceId(deviceId: Int)

    suspend fun deletePreset(preset: CustomPreset)
}
