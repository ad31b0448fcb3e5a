/*
 * Loads a shared preset named by incoming URI data. The key is the second entry of uris and is
 * fetched with fetchSharedPreset on the IO dispatcher. A non-null body is parsed by Gson into
 * currentPreset, followed by ResetPresetSelection; a null body yields a snackbar.
 */
package app.equalizer.viewmodel

import app.equalizer.CustomPreset
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun EqualizerViewModel.onUriDataReceivedCoroutine(uris: List<String>) {
    profileNameFlow.value = true
    val response = try {
        // With fewer than two entries the function returns at once, but the finally block still
        // clears profileNameFlow.
        val key = uris.getOrNull(1) ?: return
        withContext(Dispatchers.IO) { fetchSharedPreset(equalizerStore, key) }
    } finally {
        profileNameFlow.value = false
    }
    val gsonType = object : TypeToken<CustomPreset>() {}.type
    withContext(Dispatchers.IO) {
        val data = response.body()
        if (data != null) {
            currentPreset = Gson().fromJson<CustomPreset>(response.body(), gsonType)
            actionChannel.emit(EqualizerAction.ResetPresetSelection)
        } else {
            actionChannel.emit(
                EqualizerAction.ShowSnackBar(
                    appContext.getString(2131952240)
                )
            )
        }
    }
}
