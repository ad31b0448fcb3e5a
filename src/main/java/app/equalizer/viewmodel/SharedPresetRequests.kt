package app.equalizer.viewmodel

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.wellevel.equalizer.CustomPresetRepository
import retrofit2.Response

/**
 * Sends a preset (its JSON) to the share server; the answer's body is the key of the link.
 */
suspend fun createSharedPresetLink(equalizerStore: CustomPresetRepository, presetJson: String): Response<String> =
    CustomPresetRepository.getApi(equalizerStore).createSharedPreset(JsonParser.parseString(presetJson))

/**
 * Reads the preset shared under a link's key; the answer's body is the preset's JSON.
 */
suspend fun fetchSharedPreset(equalizerStore: CustomPresetRepository, key: String): Response<JsonElement> =
    CustomPresetRepository.getApi(equalizerStore).getSharedPreset(key)
