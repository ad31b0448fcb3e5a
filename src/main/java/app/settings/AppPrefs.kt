/*
 * Holds the app's settings in the default SharedPreferences and offers each one as a getter,
 * setter or property to Java and Kotlin callers. initialize must run first, because every member
 * that touches prefs throws UninitializedPropertyAccessException until then. Each call reads prefs
 * afresh, and many members are aliases of another member's key, so one stored value can appear
 * under several names. Writes use the KTX edit block, which applies them asynchronously.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import androidx.preference.PreferenceManager

object AppPrefs {
    /**
     * Assigned only by initialize; because it is lateinit, any read before that throws instead of
     * returning defaults.
     */
    lateinit var prefs: SharedPreferences

    @JvmStatic
    fun initialize(context: Context) {
        // The guard turns later initialize calls into no-ops, so the store bound from the first
        // Context stays in use.
        if (!::prefs.isInitialized) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context)
        }
    }

    /**
     * This and isPrefInitialized report the same thing, so callers can check readiness without
     * risking the lateinit exception.
     */
    @JvmStatic
    fun isPrefsReady(): Boolean = ::prefs.isInitialized

    @JvmStatic
    fun isPrefInitialized(): Boolean = ::prefs.isInitialized

    /**
     * Pro counts as unlocked when either of two stored flags is true; each defaults to false when
     * absent.
     */
    @JvmStatic
    fun isProUnlocked(): Boolean =
        prefs.getBoolean("j534lk5j34l5k2j435lk", false) || prefs.getBoolean("h534j5h423k5j2h54", false)

    @JvmStatic
    fun wasPresetShownToday(id: Int): Boolean = false

    // Band levels have no key elsewhere in the tree; stored comma-joined, like the ignored-apps list.
    @JvmStatic
    val bandLevels: List<Int>
        get() {
            // A missing key gives an empty list, and entries that are not integers are dropped so
            // later ones shift left: "3, x,-2" parses to [3, -2].
            val stored = prefs.getString("band_levels", null)
                ?.split(",")
                ?.mapNotNull { it.trim().toIntOrNull() }
                ?: emptyList()
            // The list is padded with 0 or cut to exactly maxBands entries; with maxBands 5, [3,
            // -2] becomes [3, -2, 0, 0, 0].
            return List(maxBands) { stored.getOrElse(it) { 0 } }
        }

    @JvmStatic
    fun setBandLevels(levels: List<Int>) {
        // Stored with no spaces between entries, in the form the bandLevels getter parses back.
        prefs.edit { putString("band_levels", levels.joinToString(",")) }
    }

    /**
     * Legacy mode or an API level below 28 fixes the count at 5; otherwise the count comes from
     * getMaxBandLevel.
     */
    @JvmStatic
    val maxBands: Int
        get() = if (isLegacyMode || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) 5 else getMaxBandLevel()

    /**
     * The value is kept as a string with a default of "10"; a stored string that is not an integer
     * makes toInt throw NumberFormatException.
     */
    @JvmStatic
    fun getMaxBandLevel(): Int = prefs.getString("mn4l25j2345h", "10")?.toInt() ?: 10

    @JvmStatic
    val isLegacyMode: Boolean
        get() = prefs.getBoolean("j41kjl5jh635j6h354j", false)

    /**
     * Parsed the same way as getMaxBandLevel, with the same default of 10.
     */
    @JvmStatic
    fun getUpdateIntervalMs(): Int = prefs.getString("nkjl6hn54j6h45", "10")?.toInt() ?: 10

    // No stored key: the limiter post-gain scale, AudioEffectsManager.postGainScale's default.
    @JvmStatic
    fun getMaxItems(): Int = 20

    @JvmStatic
    val isAlternateModeEnabled: Boolean
        get() = prefs.getBoolean("u6o2i453o643o6h", false)

    /**
     * Reads the same key as isAlternateModeEnabled, so the two always return the same value.
     */
    @JvmStatic
    fun isSetupComplete(): Boolean = prefs.getBoolean("u6o2i453o643o6h", false)

    // The audio session id and its package, read back by ForegroundService.
    @JvmStatic
    val presetCount: Int
        get() = prefs.getInt("hjjkh36jlk45h4", 0)

    @JvmStatic
    fun setPresetCount(count: Int) {
        prefs.edit { putInt("hjjkh36jlk45h4", count) }
    }

    @JvmStatic
    fun setPresetName(name: String) {
        prefs.edit { putString("nkjl4653j6h34", name) }
    }

    @JvmStatic
    val selectedBand: Int
        get() = prefs.getInt("j6hl56kj3h46jlkh635l", 0)

    @JvmStatic
    fun setSelectedBand(position: Int) {
        prefs.edit { putInt("j6hl56kj3h46jlkh635l", position) }
    }

    /**
     * selectedBandIndex and getSelectedPreset both return selectedBand, so setSelectedBand changes
     * all three.
     */
    @JvmStatic
    val selectedBandIndex: Int
        get() = selectedBand

    @JvmStatic
    fun getSelectedPreset(): Int = selectedBand

    @JvmStatic
    val isVirtualizerEnabled: Boolean
        get() = prefs.getBoolean("lj36lk36j3l46j45l3", false)

    @JvmStatic
    fun setVirtualizerEnabled(enabled: Boolean) {
        prefs.edit { putBoolean("lj36lk36j3l46j45l3", enabled) }
    }

    /**
     * virtualizerEnabled and getEqualizerHelperProperties both mirror isVirtualizerEnabled and its
     * key.
     */
    @JvmStatic
    val virtualizerEnabled: Boolean
        get() = isVirtualizerEnabled

    @JvmStatic
    fun getEqualizerHelperProperties(): Boolean = isVirtualizerEnabled

    @JvmStatic
    val isLoudnessEnabled: Boolean
        get() = prefs.getBoolean("jh5l6h534k6lh354", false)

    @JvmStatic
    fun setLoudnessEnabled(enabled: Boolean) {
        prefs.edit { putBoolean("jh5l6h534k6lh354", enabled) }
    }

    @JvmStatic
    val loudnessEnabled: Boolean
        get() = isLoudnessEnabled

    /**
     * One key backs both the getter and the setter; compactModeEnabled and getDefaultState below
     * read it too.
     */
    @JvmStatic
    var isCompactModeEnabled: Boolean
        get() = prefs.getBoolean("k4h54l5h23j5lh", false)
        set(value) = prefs.edit { putBoolean("k4h54l5h23j5lh", value) }

    @JvmStatic
    val compactModeEnabled: Boolean
        get() = isCompactModeEnabled

    @JvmStatic
    fun getDefaultState(): Boolean = isCompactModeEnabled

    @JvmStatic
    var isEqualizerEnabled: Boolean
        get() = prefs.getBoolean("kjh5234k5h425klh", false)
        set(value) = prefs.edit { putBoolean("kjh5234k5h425klh", value) }

    @JvmStatic
    val equalizerEnabled: Boolean
        get() = isEqualizerEnabled

    @JvmStatic
    var isReverbEnabled: Boolean
        get() = prefs.getBoolean("kj34h5g432hk524g35k3", false)
        set(value) = prefs.edit { putBoolean("kj34h5g432hk524g35k3", value) }

    @JvmStatic
    val reverbEnabled: Boolean
        get() = isReverbEnabled

    @JvmStatic
    fun getReverbStatus(): Boolean = isReverbEnabled

    @JvmStatic
    var isNotificationEnabled: Boolean
        get() = prefs.getBoolean("g342k5jh45kjgk", false)
        set(value) = prefs.edit { putBoolean("g342k5jh45kjgk", value) }

    @JvmStatic
    val notificationEnabled: Boolean
        get() = isNotificationEnabled

    @JvmStatic
    var isBassBoostEnabled: Boolean
        get() = prefs.getBoolean("5kj24h5lk43j5hj43l5", false)
        set(value) = prefs.edit { putBoolean("5kj24h5lk43j5hj43l5", value) }

    /**
     * isBassBoostAvailable, bassBoostAvailable and getIsNormalVisible all return the bass boost
     * enabled flag, so setting isBassBoostEnabled changes each of them.
     */
    @JvmStatic
    val isBassBoostAvailable: Boolean
        get() = isBassBoostEnabled

    @JvmStatic
    val bassBoostAvailable: Boolean
        get() = isBassBoostEnabled

    @JvmStatic
    fun getIsNormalVisible(): Boolean = isBassBoostEnabled

    @JvmStatic
    val isAutoRestoreEnabled: Boolean
        get() = prefs.getBoolean("nk5j4h36jh4jh4jh42", false)

    @JvmStatic
    val isDefaultEnabled: Boolean
        get() = prefs.getBoolean("8gdf0g8sfgsdg", false)

    @JvmStatic
    val isDeviceSupported: Boolean
        get() = prefs.getBoolean("jh356h5g424hgrjh3", false)

    @JvmStatic
    val totalPresets: Int
        get() = prefs.getInt("kj54l3kj4l5j342l5j", 0)

    /**
     * Float settings here default to 0f when unset; reverbLevel and getDefaultPreset return this
     * same value.
     */
    @JvmStatic
    val basicLevel: Float
        get() = prefs.getFloat("kjl356j53l6", 0f)

    @JvmStatic
    val reverbLevel: Float
        get() = basicLevel

    @JvmStatic
    fun getDefaultPreset(): Float = basicLevel

    @JvmStatic
    val kneeLevel: Float
        get() = prefs.getFloat("h43k25j4hjk24354", 0f)

    @JvmStatic
    val bassLevel: Float
        get() = kneeLevel

    @JvmStatic
    val thresholdLevel: Float
        get() = prefs.getFloat("jl4k5jkl4325j4l5", 0f)

    /**
     * The setter writes the key that thresholdLevel reads, so setting preampLevel also changes
     * thresholdLevel.
     */
    @JvmStatic
    var preampLevel: Float
        get() = thresholdLevel
        set(value) = prefs.edit { putFloat("jl4k5jkl4325j4l5", value) }

    @JvmStatic
    val ratioLevel: Float
        get() = prefs.getFloat("lj5643lk52435jl4kj", 0f)

    @JvmStatic
    val virtualizerLevel: Float
        get() = ratioLevel

    @JvmStatic
    fun getIsAdvanceVisible(): Float = ratioLevel

    @JvmStatic
    val gainLevel: Float
        get() = prefs.getFloat("j54l7j465lkj5", 0f)

    @JvmStatic
    val attackTime: Float
        get() = gainLevel

    @JvmStatic
    fun getPreamp(): Float = gainLevel

    @JvmStatic
    val balanceLevel: Float
        get() = prefs.getFloat("kh24l5hk43543", 0f)

    @JvmStatic
    fun getBalance(): Float = balanceLevel

    @JvmStatic
    val customGain: Float
        get() = prefs.getFloat("lj46lj74l6kj", 0f)

    @JvmStatic
    val outputGainLevel: Float
        get() = customGain

    @JvmStatic
    fun getStereoBalance(): Float = customGain

    @JvmStatic
    val stereoWidth: Float
        get() = prefs.getFloat("jlhj47khg41h23g", 0f)

    @JvmStatic
    val stereoWidthLevel: Float
        get() = stereoWidth

    @JvmStatic
    fun getThreshold(): Float = stereoWidth
}
