/*
 * Shares the current equalizer settings as a link. It copies them into a CustomPreset, serializes
 * that to JSON with Gson and sends it through createSharedPresetLink. The reply body then becomes
 * either a share-sheet action or an lpde snackbar, and profileNameFlow stays true while the
 * request runs.
 */
package app.equalizer.viewmodel

import androidx.lifecycle.viewModelScope
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.onActionMenuShareCoroutine() {
    // Built from the AppPrefs values at call time, so later pref changes are not in the shared
    // copy; the first argument is a fixed string.
    val preset = CustomPreset(
        "b49286d16c4ef4fde5d3f6ccf07994a9",
        AppPrefs.reverbLevel,
        AppPrefs.bassLevel,
        AppPrefs.preampLevel,
        AppPrefs.bandLevels,
        AppPrefs.selectedBand,
        AppPrefs.compactModeEnabled,
        AppPrefs.equalizerEnabled,
        AppPrefs.reverbEnabled,
        AppPrefs.loudnessEnabled,
        AppPrefs.virtualizerEnabled,
        AppPrefs.notificationEnabled,
        AppPrefs.totalPresets,
        AppPrefs.bassBoostAvailable,
        AppPrefs.virtualizerLevel,
        AppPrefs.gainLevel,
        AppPrefs.balanceLevel,
        AppPrefs.customGain,
        AppPrefs.stereoWidth
    )
    profileNameFlow.value = true
    withContext(Dispatchers.IO) {
        val json = Gson().toJson(preset)
        val result = withContext(Dispatchers.IO) {
            createSharedPresetLink(
                equalizerStore = equalizerStore,
                presetJson = json
            )
        }
        // Lowered as soon as the request returns, before either branch, so both the share path and
        // the snackbar path see it false.
        profileNameFlow.value = false
        val key = result.body()
        // A null body counts as failure; a non-null body is the key that is appended to the link
        // base.
        if (key != null) {
            AnalyticsLogger.logEvent("share_profile_link_generated")
            val url = "https://eq.presets.example/s/" + key
            // The share text comes from the f_fs format string, with the URL as its one argument.
            actionChannel.emit(
                EqualizerAction.ShowShareSheet(
                    text = appContext.getString(
                        R.string.f_fs,
                        url
                    )
                )
            )
        } else {
            // The failure snackbar is emitted from a new job in viewModelScope, so this branch
            // does not wait for that emit.
            viewModelScope.launch {
                actionChannel.emit(
                    EqualizerAction.ShowSnackBar(
                        appContext.getString(R.string.lpde)
                    )
                )
            }
        }
    }
}

/**
 * The coroutine as Java callers launch it: new ActionMenuShareCoroutine(viewModel, null).
 */
class ActionMenuShareCoroutine(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onActionMenuShareCoroutine()
}
