/*
 * Collects shared equalizer helpers as top-level functions and mirrors each one as a static method
 * on the EqualizerUtils object for Java callers. The main path builds band layouts:
 * getBandFrequencies gives each band count its centre frequencies, resampleGains maps a gain list
 * from one layout onto another by interpolating on those frequencies, and createPresets runs every
 * fixed ten-band preset through resampleGains for the requested band count. Alongside these are
 * purchase acknowledgement after a signature check, launcher shortcut creation, number-to-text
 * formatters, dp scaling, theme lookup, a running-service check and view backgrounds. No function
 * keeps state; the only shared data is the fixed knownRefreshRates list.
 */
package app.settings

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import app.action.PurchaseCallback
import app.audio.effects.EqualizerPreset
import app.equalizer.LabelValueIntData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.wellevel.equalizer.R
import com.wellevel.equalizer.services.ForegroundService
import java.io.IOException
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.round
import kotlin.math.roundToInt
import com.google.firebase.crashlytics.FirebaseCrashlytics
import v4.SignatureVerifier

/**
 * Fifteen label/value pairs from 10 to 150 in steps of 10; only the 80 entry carries the default
 * mark in its label.
 */
val knownRefreshRates = listOf(
    LabelValueIntData("10Hz", 10),
    LabelValueIntData("20Hz", 20),
    LabelValueIntData("30Hz", 30),
    LabelValueIntData("40Hz", 40),
    LabelValueIntData("50Hz", 50),
    LabelValueIntData("60Hz", 60),
    LabelValueIntData("70Hz", 70),
    LabelValueIntData("80Hz (Default)", 80),
    LabelValueIntData("90Hz", 90),
    LabelValueIntData("100Hz", 100),
    LabelValueIntData("110Hz", 110),
    LabelValueIntData("120Hz", 120),
    LabelValueIntData("130Hz", 130),
    LabelValueIntData("140Hz", 140),
    LabelValueIntData("150Hz", 150)
)

/**
 * Acknowledges a purchase only when its JSON verifies against its signature. It returns without
 * doing anything when the client is null, the purchase is still pending, or the Purchase already
 * reports isAcknowledged, so a repeat call with an acknowledged purchase does nothing.
 */
fun acknowledgePurchase(padding: BillingClient?, marker: Purchase, action: String?) {
    if (padding == null) return
    if (marker.purchaseState == Purchase.PurchaseState.PENDING) return
    if (marker.isAcknowledged) return
    var isSigned = false
    val originalJson = marker.originalJson
    val signature = marker.signature
    // An IOException from the verifier goes to Crashlytics and leaves isSigned false, so the
    // purchase then takes the unverified branch and is logged rather than acknowledged.
    try {
        isSigned = SignatureVerifier.verify(originalJson, signature)
    } catch (e: IOException) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    if (isSigned) {
        // A null purchase token throws IllegalArgumentException instead of sending a request; the
        // acknowledgement result goes to a PurchaseCallback built with the caller's action.
        padding.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(marker.purchaseToken ?: throw IllegalArgumentException("Purchase token must be set")).build(), PurchaseCallback(action))
    } else {
        AnalyticsLogger.logEvent("invalid_purchase_signature", null, null, 254)
    }
}

/**
 * Maps gains onto a layout of size bands by position on the frequency axis, not by index. Example:
 * ten-band Normal ending 0, 300 resampled to five bands puts the last target, 14000000, between
 * 8000000 and 16000000, so fraction 0.75 and gain 0 + 0.75 × 300 = 225.
 */
fun resampleGains(size: Int, sourceGains: List<Int>): List<Int> {
    // If no gains provided return zeros; if same size return as-is
    if (sourceGains.isEmpty()) return List(size) { 0 }
    if (sourceGains.size == size) return sourceGains

    // Band frequencies of the source and target layouts
    val currentFrequencies = getBandFrequencies(sourceGains.size)
    val newFrequencies = getBandFrequencies(size)

    val result = MutableList(size) { 0 }

    // Both frequency lists ascend, so the search position only moves forward
    var loIdx = 0
    // After the while loop, loIdx is the last source band whose upper neighbour is still below the
    // target, or lastIndex when none is; because targets ascend it never has to move back.
    for (i in newFrequencies.indices) {
        val targetFreq = newFrequencies[i]

        // Find bracketing frequencies
        while (loIdx < currentFrequencies.lastIndex) {
            if (currentFrequencies[loIdx + 1] >= targetFreq) break
            loIdx++
        }

        // An exact frequency match copies the source gain unchanged and skips the clamp below.
        if (currentFrequencies[loIdx] == targetFreq) {
            result[i] = sourceGains[loIdx]
            continue
        }

        val loFreq = currentFrequencies[loIdx]
        // Beyond the last source band hi collapses to lo, so targets above the top source
        // frequency repeat the top gain. Targets below the first source frequency keep loIdx 0 and
        // get a negative fraction, which extends the first segment's slope outward before the
        // clamp.
        val hiFreq = if (loIdx < currentFrequencies.lastIndex) currentFrequencies[loIdx + 1] else loFreq
        val loGain = sourceGains[loIdx]
        val hiGain = if (loIdx < sourceGains.lastIndex) sourceGains[loIdx + 1] else loGain

        // Linear interpolation between the bracketing bands
        result[i] = if (hiFreq == loFreq) {
            loGain
        } else {
            val fraction = (targetFreq - loFreq).toFloat() / (hiFreq - loFreq)
            // toInt truncates toward zero instead of rounding, and the result is then held within
            // -1500..1500.
            val interpolated = loGain + (fraction * (hiGain - loGain)).toInt()
            interpolated.coerceIn(-1500, 1500)
        }
    }

    return result
}

/**
 * Asks the launcher to add a shortcut that fires intent. From API 26 it uses ShortcutManager with
 * id built into the shortcut ID and shows a toast when requestPinShortcut returns false; older
 * versions send the INSTALL_SHORTCUT broadcast with duplicate set to false, which returns no
 * result.
 */
fun createShortcut(id: Int, activity: Activity, label: String, intent: Intent) {
    if (Build.VERSION.SDK_INT >= 26) {
        val shortcutManager = activity.getSystemService("shortcut") as ShortcutManager
        val shortcutInfo = ShortcutInfo.Builder(activity, "equalizer_actions_shortcut_$id").setShortLabel(label).setIcon(Icon.createWithResource(activity, R.mipmap.ic_launcher_fg)).setIntent(intent).build()
        if (!shortcutManager.requestPinShortcut(shortcutInfo, null)) {
            Toast.makeText(activity, activity.getString(R.string.failed_to_add_artwork), Toast.LENGTH_SHORT).show()
        }
    } else {
        val intent2 = Intent("com.android.launcher.action.INSTALL_SHORTCUT")
        intent2.putExtra("android.intent.extra.shortcut.INTENT", intent)
        intent2.putExtra("android.intent.extra.shortcut.NAME", label)
        intent2.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", Intent.ShortcutIconResource.fromContext(activity, R.mipmap.ic_launcher_fg))
        intent2.putExtra("duplicate", false)
        activity.sendBroadcast(intent2)
    }
}

/**
 * Divides by 100 and keeps one decimal: 1234 becomes 12.34, then 123.4, rounds to 123, and ends as
 * 12.3.
 */
val Int.roundedToOneDecimal: Double
    get() = (this / 100f * 10.0).roundToInt() / 10.0

/**
 * Turns a package name into its installed app label and logs the session change first. A null name
 * is logged as "null" and makes packageName!! throw, which the catch turns into "Music Player"; an
 * unresolvable "Global Mix" comes back as itself, and any other unknown package gets "Music
 * Player".
 */
fun getSessionAppName(context: Context, packageName: String?): String {
    val packageNameSafe = packageName.toString()
    AnalyticsLogger.logEvent("audio_session_changed", Pair("session_package_name", packageNameSafe), null, 252)

    return try {
        val pm = context.packageManager
        val appInfo = pm.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
        pm.getApplicationLabel(appInfo).toString()
    } catch (e: Exception) {
        e.printStackTrace()
        if (packageName == "Global Mix") {
            "Global Mix"
        } else {
            "Music Player"
        }
    }
}

/**
 * Returns the attribute's resolved data with references followed; if the theme lacks the
 * attribute, the new TypedValue stays untouched and 0 comes back.
 */
fun Context.resolveThemeAttribute(attr: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.data
}

/**
 * Returns ascending centre frequencies in thousandths of a hertz, one per band: fixed tables for
 * 5, 7, 10 and 12 bands, and otherwise points spaced evenly in log10 from 31 Hz to 20000 Hz.
 */
fun getBandFrequencies(bands: Int): List<Int> {
    return when (bands) {
        5 -> listOf(60000, 230000, 910000, 3600000, 14000000)
        7 -> listOf(63000, 160000, 400000, 1000000, 2500000, 6250000, 16000000)
        10 -> listOf(31250, 62500, 125000, 250000, 500000, 1000000, 2000000, 4000000, 8000000, 16000000)
        12 -> listOf(31250, 62500, 125000, 250000, 500000, 1000000, 2000000, 4000000, 6000000, 8000000, 12000000, 16000000)
        else -> {
            // For other band counts, calculate evenly spaced logarithmic frequencies
            val minFreq = 31.0 // Hz
            val maxFreq = 20000.0 // Hz
            val logMin = log10(minFreq)
            val logMax = log10(maxFreq)

            // A single band gets the geometric mean of the two ends, about 787.4 Hz, which becomes
            // 787401 after scaling; zero or negative counts reach the map over an empty range and
            // yield an empty list.
            return if (bands == 1) {
                listOf((10.0.pow((logMin + logMax) / 2) * 1000).roundToInt())
            } else {
                (0 until bands).map { i ->
                    val logFreq = logMin + (logMax - logMin) * i / (bands - 1)
                    (10.0.pow(logFreq).toFloat() * 1000).roundToInt()
                }
            }
        }
    }
}

/**
 * Returns the twenty-four built-in presets, each written on ten bands and resampled to bands; for
 * bands 10 resampleGains returns each list unchanged. Custom comes last and starts flat.
 */
fun createPresets(bands: Int): List<EqualizerPreset> {
    val presets = listOf(
        EqualizerPreset("Normal", listOf(300, 0, 0, 0, 0, 0, 0, 0, 0, 300)),
        EqualizerPreset("Classical", listOf(500, 400, 300, 100, -200, 100, 300, 400, 400, 500)),
        EqualizerPreset("Dance", listOf(600, 500, 300, 100, 0, 200, 300, 400, 200, 100)),
        EqualizerPreset("Flat", listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
        EqualizerPreset("Folk", listOf(300, 200, 100, 50, 0, 0, 200, 200, 0, -100)),
        EqualizerPreset("Heavy Metal", listOf(400, 300, 200, 100, 500, 900, 800, 500, 300, 0)),
        EqualizerPreset("Hip Hop", listOf(500, 400, 360, 320, 300, 0, 50, 100, 200, 300)),
        EqualizerPreset("Jazz", listOf(400, 300, 200, 100, 0, -200, 0, 200, 400, 500)),
        EqualizerPreset("Pop", listOf(-100, 0, 200, 300, 400, 500, 300, 100, 0, -200)),
        EqualizerPreset("Rock", listOf(500, 450, 400, 300, 100, -100, 100, 300, 400, 500)),
        EqualizerPreset("Acoustic", listOf(700, 600, 500, 300, 100, 0, 200, 400, 400, 400)),
        EqualizerPreset("Vocal Boost", listOf(-300, -200, -150, -100, 100, 400, 350, 300, 250, 200)),
        EqualizerPreset("Bass Boost", listOf(1000, 700, 400, 300, 200, 0, 0, 0, 0, 0)),
        EqualizerPreset("Treble Boost", listOf(0, 0, 0, 0, 0, 100, 200, 300, 500, 600)),
        EqualizerPreset("Deep House", listOf(600, 600, 500, 400, 0, -100, 100, 400, 200, -100)),
        EqualizerPreset("EDM", listOf(600, 400, 200, 0, 100, 300, 100, 0, -50, -100)),
        EqualizerPreset("R&B", listOf(400, 300, 200, 100, 100, 100, 300, 500, 500, 500)),
        EqualizerPreset("Dream", listOf(800, 700, 600, 100, 0, -400, -450, -500, -550, -600)),
        EqualizerPreset("Podcast", listOf(-200, -100, 0, 100, 300, 400, 300, 200, 100, 0)),
        EqualizerPreset("Gaming", listOf(600, 500, 400, 200, 0, 0, 200, 400, 500, 600)),
        EqualizerPreset("Lo-Fi", listOf(200, 100, 0, -100, -200, -100, 0, 100, 200, 300)),
        EqualizerPreset("Ambient", listOf(100, 0, -100, -200, -100, 0, 100, 200, 300, 400)),
        EqualizerPreset("Live", listOf(300, 200, 100, 0, 0, 0, 100, 200, 300, 400)),
        EqualizerPreset("Custom", listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    )
    return presets.map { it.copy(gains = resampleGains(bands, it.gains)) }
}

/**
 * Maps a 0..1 value onto 1..120 ms; 0.5 gives 60.5, shown as "60.5ms".
 */
fun Float.formatShortDurationMs(): String = formatDurationMs((this * 119f) + 1f)
fun Float.formatPercent(): String = "${(this * 100).roundToInt()}%"
/**
 * Scales the value by AppPrefs.getMaxItems() and prints one decimal followed by dB, with
 * String.format using the default locale's decimal separator.
 */
val Float.decibelText: String
    get() = "%.1fdB".format(AppPrefs.getMaxItems().toFloat() * this)

/**
 * Same as the short form but over 1..500 ms; 0.5 gives "250.5ms".
 */
fun Float.formatLongDurationMs(): String = formatDurationMs((this * 499f) + 1f)
val Float.strengthText: String
    get() = "${(this * 100).roundToInt()}%"
/**
 * With total 0, a value of 0 gives NaN, which roundToInt rejects with an exception, and any other
 * value gives infinity, which roundToInt clamps to Int.MAX_VALUE or Int.MIN_VALUE.
 */
fun percentOf(value: Int, total: Int): String = "${(value.toFloat() / total * 100).roundToInt()}%"
/**
 * Both scalings use the density of the system Resources, not of any Context, and neither result is
 * rounded.
 */
val Float.maxDp: Float
    get() = (this * Resources.getSystem().displayMetrics.density)
val Int.maxDp1: Float
    get() = (this * Resources.getSystem().displayMetrics.density)



/**
 * Rounds to one decimal by multiplying by 10, rounding and dividing by 10.0, then prints the
 * Double, so whole values keep a trailing .0: 1f gives "1.0ms".
 */
private fun formatDurationMs(value: Float): String = "${(round((value * 10).toDouble()).toFloat() / 10.0)}ms"

@Suppress("DEPRECATION")
fun isForegroundServiceRunning(context: Context): Boolean {
    return (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
        .getRunningServices(Integer.MAX_VALUE)
        .any {
            it.service.className == ForegroundService::class.java.name
                && it.foreground
        }
}

/**
 * Opens url in a Custom Tab without a title; any exception, for example when no activity can
 * handle the intent, is caught and shown as a toast.
 */
fun Context.openCustomTab(url: String?) {
    try {
        // Hide the page title and let the URL bar hide on scroll
        val pickIntent = CustomTabsIntent.Builder()
            .setShowTitle(false)
            .setUrlBarHidingEnabled(true)
            .build()
        pickIntent.intent.setData(Uri.parse(url))
        startActivity(pickIntent.intent, pickIntent.startAnimationBundle)
    } catch (_: Exception) {
        Toast.makeText(this, getString(R.string.error_opening_link), Toast.LENGTH_SHORT).show()
    }
}

/**
 * GradientDrawable reads eight radii, an x and a y value for each corner, clockwise from top-left;
 * each call builds a new drawable and copies the list into a new array.
 */
fun View.setRoundedBackground(color: Int, radii: List<Float>) {
    background = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        cornerRadii = radii.toFloatArray()
    }
}

/**
 * Rounds all four corners equally by repeating radius for all eight x and y slots.
 */
fun View.setUniformRoundedBackground(color: Int, radius: Float) {
    setRoundedBackground(color, listOf(radius, radius, radius, radius, radius, radius, radius, radius))
}

/**
 * The functions above under the class name their callers use (EqualizerUtils.x), from Java and
 * Kotlin alike. The four lists are the one static list of this file, which callers read before a
 * call into it.
 */
object EqualizerUtils {
    @JvmField
    val bandLabels: List<LabelValueIntData> = knownRefreshRates
    @JvmField
    val refreshRates: List<LabelValueIntData> = knownRefreshRates
    @JvmField
    val labelValues: List<LabelValueIntData> = knownRefreshRates
    @JvmField
    val entries: List<LabelValueIntData> = knownRefreshRates

    @JvmStatic
    fun resampleGains(size: Int, sourceGains: List<Int>): List<Int> = app.settings.resampleGains(size, sourceGains)

    @JvmStatic
    fun createShortcut(id: Int, activity: Activity, label: String, intent: Intent) = app.settings.createShortcut(id, activity, label, intent)

    @JvmStatic
    fun roundToOneDecimal(value: Int): Double = value.roundedToOneDecimal

    @JvmStatic
    fun getSessionAppName(context: Context, packageName: String?): String = app.settings.getSessionAppName(context, packageName)

    @JvmStatic
    fun resolveThemeAttribute(context: Context, attr: Int): Int = context.resolveThemeAttribute(attr)

    @JvmStatic
    fun getBandFrequencies(bands: Int): List<Int> = app.settings.getBandFrequencies(bands)

    /**
     * Returns the read-only list from createPresets; getPresets below wraps the same presets in a
     * new mutable ArrayList.
     */
    @JvmStatic
    fun createPresets(bands: Int): List<EqualizerPreset> = app.settings.createPresets(bands)

    /** The built-in presets for the band count; the last one is the custom slot. */
    @JvmStatic
    fun getPresets(bands: Int): ArrayList<EqualizerPreset> = ArrayList(app.settings.createPresets(bands))

    @JvmStatic
    fun formatShortDurationMs(value: Float): String = value.formatShortDurationMs()

    @JvmStatic
    fun formatLongDurationMs(value: Float): String = value.formatLongDurationMs()

    @JvmStatic
    fun formatPercent(value: Float): String = value.formatPercent()

    @JvmStatic
    fun formatPercentage(value: Float): String = value.strengthText

    @JvmStatic
    fun formatDecibels(value: Float): String = value.decibelText

    @JvmStatic
    fun formatRatioPercent(value: Int, total: Int): String = percentOf(value, total)

    @JvmStatic
    fun dpToPx(value: Float): Float = value.maxDp

    /**
     * Returns an unrounded Float like dpToPx, although the input is an Int.
     */
    @JvmStatic
    fun dpToPxInt(value: Int): Float = value.maxDp1

    @JvmStatic
    fun isForegroundServiceRunning(context: Context): Boolean = app.settings.isForegroundServiceRunning(context)

    @JvmStatic
    fun openCustomTab(context: Context, url: String?) = context.openCustomTab(url)

    @JvmStatic
    fun setRoundedBackground(view: View, color: Int, radii: List<Float>) = view.setRoundedBackground(color, radii)

    @JvmStatic
    fun setUniformRoundedBackground(view: View, color: Int, radius: Float) = view.setUniformRoundedBackground(color, radius)

    /**
     * Behaves the same as setUniformRoundedBackground under another name.
     */
    @JvmStatic
    fun setRoundedRectBackground(view: View, color: Int, radius: Float) = view.setUniformRoundedBackground(color, radius)
}
