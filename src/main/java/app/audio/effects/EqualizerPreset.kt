package app.audio.effects

/**
 * A built-in equalizer preset: its name and one gain per band, in millibels (-1500..1500).
 * EqualizerUtils.createPresets builds the list, resampled to the current band count.
 */
data class EqualizerPreset(val name: String, val gains: List<Int>) {
    /** The band gains under the name the view model reads them by. */
    val bands: List<Int>
        get() = gains
}
