package network

import com.google.gson.JsonElement
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The preset-share server (CustomPresetRepository.getApi builds it on the base URL): it stores a
 * shared preset and answers its key, and answers the preset stored under a key.
 */
interface EqualizerApi {
    /** Stores the preset (its JSON object) and answers its key as a JSON string. */
    @POST("presets")
    suspend fun createSharedPreset(@Body preset: JsonElement): Response<String>

    /** The preset stored under the key, as its JSON object. */
    @GET("presets/{key}")
    suspend fun getSharedPreset(@Path("key") key: String): Response<JsonElement>
}
