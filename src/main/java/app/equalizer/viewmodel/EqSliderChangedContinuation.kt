/*
 * Waits 200 ms, then converts each slider value to an integer band level and saves the whole list
 * through AppPrefs.setBandLevels.
 */
package app.equalizer.viewmodel

import app.settings.AppPrefs
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Continuation of onEqSliderChanged
 */
suspend fun EqualizerViewModel.onEqSliderChanged(values: List<Float>) {
    delay(200)
    // Each value maps to round(3000 × value) − 1500: 0.5 gives 0, 1.0 gives 1500, and 0 or NaN
    // gives −1500.
    val bandArray = values.map { value ->
        (
                3000f * (if (value.isNaN()) 0f else value)
                ).roundToInt() - 1500
    }
    AppPrefs.setBandLevels(bandArray)
}
