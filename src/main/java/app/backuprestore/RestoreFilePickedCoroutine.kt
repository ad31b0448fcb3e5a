/*
 * Restores the app's settings from a user-picked backup file. The file text is read on the IO
 * dispatcher, Base64-decoded into JSON and parsed by Gson into a BackupEqData. Each non-null field
 * is then written to AppPrefs under a fixed key, and presets and audio devices go to the
 * repository's preset DAO. The function ends by emitting Idle and then a ShowToast event.
 * RestoreFilePickedCoroutine starts the same restore from an explicit continuation for callers
 * that drive the coroutine themselves.
 */
package app.backuprestore

import android.net.Uri
import android.util.Base64
import android.widget.Toast
import com.wellevel.equalizer.R
import app.equalizer.BackupEqData
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import com.google.gson.Gson
import extensions.putBooleanPref
import extensions.putFloatPreference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Errors from decoding, parsing or the DAO are not caught here and reach the caller.
 */
internal suspend fun BackupRestoreViewModel.restoreFilePicked(uri: Uri) {
    // Only the file read moves to Dispatchers.IO; all later steps run in the caller's coroutine
    // context.
    val base64Content = withContext(Dispatchers.IO) {
        readBackupContent(uri)
    }

    // The backup file holds Base64-encoded JSON.
    val decodedBytes = Base64.decode(base64Content, Base64.NO_WRAP)
    // The decoded bytes become a String in the platform default charset.
    val json = String(decodedBytes)

    val gson = Gson()
    // The TypeToken subclass supplies the target type, so Gson builds a BackupEqData instead of a
    // generic map.
    val data = gson.fromJson<BackupEqData>(json, BackupDataTypeToken().type)

    // A version other than 1 is only logged and shown in a toast; the restore still goes on and
    // applies every field it finds.
    if (data.backupVersion != 1) {
        AnalyticsLogger.logEvent(
            "backup_restore_different_version",
            "old_bak_version" to data.backupVersion.toString(),
            "curr_bak_version" to "1", 0
        )

        Toast.makeText(app, app.getString(R.string.backup_is_from_different_version_msg), Toast.LENGTH_SHORT)
            .show()
    }

    val eqData = data.equalizerData
    // Every write below is guarded by a null check, so a field missing from the backup leaves the
    // current preference as it was.
    eqData.let { eqData ->
        eqData?.noOfBands?.let {
            // The band count is stored as a string rather than an int.
            AppPrefs.prefs.edit().putString("mn4l25j2345h", it.toString()).apply()
        }
        // Band levels go through AppPrefs.setBandLevels instead of a single keyed write.
        eqData?.sliders?.let { AppPrefs.setBandLevels(it) }
        eqData?.isEnabled
            ?.let {
                AppPrefs.prefs.putBooleanPref("jh5l6h534k6lh354", it)
            }
        eqData?.spinnerPos?.let {
            AppPrefs.prefs.edit().putInt("j6hl56kj3h46jlkh635l", it).apply()
        }
        eqData?.isCustomSelected?.let {
            AppPrefs.prefs.putBooleanPref(
                "lj36lk36j3l46j45l3",
                it
            )
        }
    }

    // Bass boost, loudness, the vir block and channel balance follow the same rule: an enabled
    // flag and float sliders, each written only when present.
    data.bassBoostData.let { it ->
        it?.isEnabled?.let {
            AppPrefs.prefs.putBooleanPref(
                "kjh5234k5h425klh",
                it
            )
        }
        it?.slider?.let { AppPrefs.prefs.putFloatPreference("h43k25j4hjk24354", it) }
    }

    data.loudnessData.let { it ->
        it?.isEnabled?.let {
            AppPrefs.prefs.putBooleanPref(
                "kj34h5g432hk524g35k3",
                it
            )
        }
        it?.slider?.let { AppPrefs.prefs.putFloatPreference("jl4k5jkl4325j4l5", it) }
        it?.attackTimeSlider?.let { AppPrefs.prefs.putFloatPreference("j54l7j465lkj5", it) }
        it?.releaseTimeSlider?.let {
            AppPrefs.prefs.putFloatPreference(
                "kh24l5hk43543",
                it
            )
        }
        it?.ratioSlider?.let { AppPrefs.prefs.putFloatPreference("lj46lj74l6kj", it) }
        it?.thresholdSlider?.let { AppPrefs.prefs.putFloatPreference("jlhj47khg41h23g", it) }
    }

    data.virData.let { it ->
        it?.isEnabled?.let {
            AppPrefs.prefs.putBooleanPref(
                "k4h54l5h23j5lh",
                it
            )
        }
        it?.slider?.let {
            AppPrefs.prefs.putFloatPreference("kjl356j53l6", it)
        }
    }

    data.channelBalData.let { channelBalData ->
        channelBalData?.isEnabled?.let {
            AppPrefs.prefs.putBooleanPref("5kj24h5lk43j5hj43l5", it)
        }
        channelBalData?.slider?.let {
            AppPrefs.prefs.putFloatPreference("lj5643lk52435jl4kj", it)
        }
    }

    data.isVolumeShown?.let {

        AppPrefs.prefs.putBooleanPref("8gdf0g8sfgsdg", it)
    }

    data.isLimiterVisible?.let {
        AppPrefs.prefs.putBooleanPref("yi63u56yio36i", it)
    }

    // A non-null list, even an empty one, first deletes all bundles and auto-apply configs. For
    // example, an empty list leaves no presets at all, while a null list keeps the existing ones.
    data.customPresets?.let { presetList ->

        repository.presetDao.deleteAllBundles()
        repository.presetDao.deleteAllAutoApplyConfigs()

        presetList.forEach { repository.presetDao.insertPreset(it) }
    }

    // Devices are inserted without clearing existing entries first.
    data.bluetoothDevices?.forEach { repository.presetDao.insertAudioDevice(it) }

    // Idle is emitted before the success toast, so both events arrive in that order.
    uiEvents.emit(BackupRestoreViewModel.UiEvent.Idle)

    val message = app.getString(R.string.restored_data_successfully)
    uiEvents.emit(BackupRestoreViewModel.UiEvent.ShowToast(message))

}

/** The whole text of the picked file; empty when it cannot be opened. */
internal fun BackupRestoreViewModel.readBackupContent(uri: Uri): String =
    app.contentResolver.openInputStream(uri)?.use { it.bufferedReader(Charsets.UTF_8).readText() } ?: ""

/**
 * The restore as a coroutine body for callers that launch it themselves (ResultCallback, with
 * RestoreTask as its exception handler).
 */
class RestoreFilePickedCoroutine(
    private val viewModel: BackupRestoreViewModel,
    private val uri: Uri,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * The restore runs directly in the given continuation without a dispatcher. The call returns
     * COROUTINE_SUSPENDED if the restore suspends, otherwise its result. The scope argument is not
     * used.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.restoreFilePicked(uri) }.startCoroutineUninterceptedOrReturn(continuation)
}
