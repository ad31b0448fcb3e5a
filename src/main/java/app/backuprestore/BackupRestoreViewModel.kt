/*
 * Backs up the equalizer settings when the user asks. A button click emits a toast, waits 1.5
 * seconds, then reads settings from AppPrefs and the preset repository flows. It packs the
 * selected sections into a BackupEqData object, turns that into JSON with Gson and encodes it as
 * Base64. The string is saved on the IO dispatcher, then Dismiss is emitted. All UI signals go
 * through one shared flow, and any failure in the backup coroutine becomes an error toast instead.
 */
package app.backuprestore

import android.app.Application
import android.util.Base64
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.equalizer.AudioDeviceType
import app.equalizer.BackupEqData
import app.equalizer.BassBoostData
import app.equalizer.CustomPreset
import app.equalizer.EqualizerData
import app.equalizer.LoudnessData
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import com.wellevel.equalizer.CustomPresetRepository
import com.wellevel.equalizer.MyApplication
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first

class BackupRestoreViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Idle is declared but never emitted by this class.
     */
    sealed interface UiEvent {
        data class ShowToast(val message: String) : UiEvent
        object Dismiss : UiEvent
        object Idle : UiEvent
    }

    internal val app = getApplication<MyApplication>()
    internal val repository = CustomPresetRepository(application)
    val devices = repository.bandsFlow

    /**
     * eventFlow and uiEvents point to this same instance. It has no replay or buffer, so events
     * emitted while nothing is collecting are lost.
     */
    private val _events = MutableSharedFlow<UiEvent>()
    val eventFlow = _events
    internal val uiEvents = _events

    init {
        AnalyticsLogger.logEvent("backup_restore_screen_open")
    }

    fun onBackupButtonClicked(
        includeDevices: Boolean,
        includeGeneral: Boolean,
        includeBands: Boolean,
        includeEffects: Boolean,
        includeLevels: Boolean,
        includePresets: Boolean,
        includeBluetooth: Boolean,
    ) {
        viewModelScope.launch {
            _events.emit(UiEvent.ShowToast(app.getString(2131952126)))
        }

        // Reports a failed backup as a toast
        val errorHandler = CoroutineExceptionHandler { _, _ ->
            viewModelScope.launch {
                // The handler body is not a coroutine, so a new coroutine is launched to call the
                // suspending emit.
                _events.emit(UiEvent.ShowToast(app.getString(2131952214)))
            }
        }

        // Any exception from encoding or saving reaches errorHandler and stops the coroutine, so
        // Dismiss is only emitted after a successful save.
        viewModelScope.launch(errorHandler) {
            delay(1500)

            // Encode data
            val encodedData = getEncodedDataString(
                includeGeneral,
                includeBands,
                includeLevels,
                includePresets,
                includeEffects,
                includeDevices,
                includeBluetooth
            )

            withContext(Dispatchers.IO) {
                saveStringToFile(encodedData)
            }

            _events.emit(UiEvent.Dismiss)
        }
    }

    suspend fun getEncodedDataString(
        includeGeneral: Boolean,
        includeBands: Boolean,
        includeLevels: Boolean,
        includePresets: Boolean,
        includeEffects: Boolean,
        includeDevices: Boolean,
        includeBluetooth: Boolean,
    ): String = withContext(Dispatchers.IO) {
        val deviceList = arrayListOf<CustomPreset>()
        // Only the current value of the flow is taken. If it is null the list stays empty, and a
        // selected device section is then saved as an empty list, not null.
        devices.first()?.let {
            deviceList.addAll(it)
        }

        // All settings are read and the devices collected before the selection is applied
        val equalizerData = EqualizerData(
            AppPrefs.isLoudnessEnabled,
            AppPrefs.bandLevels,
            AppPrefs.getMaxBandLevel(),
            AppPrefs.getSelectedPreset(),
            AppPrefs.getEqualizerHelperProperties()
        )
        // BassBoostData is reused here and below as a holder for pairs of values, so each pair's
        // meaning depends on where it is built.
        val bassBoostData = BassBoostData(
            AppPrefs.isEqualizerEnabled,
            AppPrefs.bassLevel
        )
        val loudnessData = LoudnessData(
            AppPrefs.getReverbStatus(),
            AppPrefs.preampLevel,
            AppPrefs.getPreamp(),
            AppPrefs.getBalance(),
            AppPrefs.getStereoBalance(),
            AppPrefs.stereoWidth
        )
        val presetData = BassBoostData(
            AppPrefs.getDefaultState(),
            AppPrefs.getDefaultPreset()
        )
        // This value is written whatever the selection flags say.
        val defaultEnabled = AppPrefs.isDefaultEnabled
        val visibilityData = BassBoostData(
            AppPrefs.getIsNormalVisible(),
            AppPrefs.getIsAdvanceVisible()
        )
        // This is null when the flow's current value is null; otherwise only BLUETOOTH entries are
        // kept.
        val bluetoothDevices = repository.autoApplyFlow.first()?.filter { it.deviceType == AudioDeviceType.BLUETOOTH }

        // The result equals the boolean stored under the first key, or false if that key is
        // missing; the other reads do not change it.
        val prefFlag = if (AppPrefs.prefs.getBoolean("yi63u56yio36i", false)) {
            AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false)
            if (1 == 0) {
                AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false)
                1 != 0
            } else {
                true
            }
        } else {
            false
        }

        // Gson leaves out null fields by default, so sections that were not selected are missing
        // from the JSON.
        val backupData = BackupEqData(
            if (includeDevices) deviceList else null,
            defaultEnabled,
            if (includeGeneral) equalizerData else null,
            if (includeBands) bassBoostData else null,
            if (includeLevels) loudnessData else null,
            if (includePresets) presetData else null,
            if (includeEffects) visibilityData else null,
            if (includeBluetooth) bluetoothDevices else null,
            prefFlag
        )

        val jsonString = Gson().toJson(backupData)
        // NO_WRAP keeps the output on one line. Length is 4 times ceil(n/3), so 10 UTF-8 bytes
        // give 16 characters.
        return@withContext Base64.encodeToString(
            jsonString.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )
    }
}
