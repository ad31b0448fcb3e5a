/*
 * Runs the app's audio effects as a foreground service and switches presets automatically when the
 * audio output changes. MediaRouter callbacks and onCreate feed a one-second debounced job that
 * sorts the current output into Bluetooth, speaker or headphones. checkAndApplyPreset then looks
 * up that device's auto-apply preset in the database and copies it into AppPrefs. applyEffects
 * reads everything back from AppPrefs and sets up the shared effect holders in
 * AudioEffectsManager, whose static fields cache the last dynamics configuration between calls.
 * onStartCommand posts the notification and applies effects on a start action, and releases
 * everything and stops the service on the stop action.
 */
package com.wellevel.equalizer.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.audiofx.BassBoost
import android.media.audiofx.Equalizer
import android.media.audiofx.LoudnessEnhancer
import android.media.audiofx.PresetReverb
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import app.access.PostLimiterAccess
import app.audio.effects.AudioEffectsManager
import app.audio.effects.LimiterAccess
import app.audio.effects.PreEqAccess
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.dynamics.BandAccess
import app.dynamics.DynamicsConfigurator
import app.dynamics.DynamicsSession
import app.dynamics.DynamicsSetup
import app.dynamics.LimiterTuner
import app.equalizer.AudioDevice
import app.equalizer.AudioDeviceType
import app.equalizer.CustomPreset
import app.notifications.ChannelRegistrar
import app.notifications.PlayerChannelFactory
import app.processing.DynamicsBuilders
import app.processing.DynamicsEqAccess
import app.processing.DynamicsFactory
import app.routing.ChannelRouter
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import app.settings.EqualizerUtils
import app.support.PostLimiterRouter
import androidx.preference.PreferenceManager
import app.events.PaddingInsetsListener
import com.wellevel.equalizer.AppDatabase
import com.wellevel.equalizer.R
import com.wellevel.equalizer.ui.activities.SplashActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Bound clients get this instance through LocalBinder and register a Listener; started clients
 * drive it through the start and stop intent actions handled in onStartCommand.
 */
class ForegroundService : LifecycleService() {
    /**
     * Handed out by onBind so clients in the same process can call getService() and set listener.
     */
    private val binder: IBinder = LocalBinder()
    /**
     * Callback target for a bound client; null when none is set, and every call site reads it into
     * a local and checks for null first.
     */
    var listener: Listener? = null
    @JvmField val equalizerEffect = AudioEffectsManager.equalizer
    @JvmField val loudnessEffect = AudioEffectsManager.loudness
    @JvmField val bassBoostEffect = AudioEffectsManager.bassBoost
    @JvmField val virtualizerEffect = AudioEffectsManager.virtualizer
    @JvmField val reverbEffect = AudioEffectsManager.reverb
    @JvmField val enhancerEffect = AudioEffectsManager.postGain
    /**
     * Read from preferences on each start action (default 0) and passed as the session id to every
     * effect that applyEffects creates or enables.
     */
    private var audioSessionId = 0
    private var presetName: String? = null
    private var mediaRouter: MediaRouter? = null
    private var audioManager: AudioManager? = null
    /**
     * Set by checkAndApplyPreset to whether a listener was present to receive the last applied
     * preset.
     */
    private var listenerBound = true
    private var currentDevice: AudioDevice? = null
    private var currentPreset: CustomPreset? = null
    /**
     * Lazy because applicationContext cannot be used in a field initializer; the database is
     * opened on the first lookup in checkAndApplyPreset.
     */
    private val databaseLazy = lazy { AppDatabase.companion.getDatabase(applicationContext) }
    /**
     * The pending route-detection job; each new route event cancels and replaces it.
     */
    private var routeJob: Job? = null
    /**
     * routeName is the latest route name, while lastRouteName and currentRouteType record what
     * checkAndApplyPreset last acted on, so a repeat event for the same output is skipped.
     */
    private var routeName: String = ""
    private var lastRouteName: String? = null
    private var currentRouteType: AudioDeviceType? = null

    /**
     * Every route event goes through startNotifyRouteJob, so a burst of events turns into a single
     * detection pass.
     */
    private val routeCallback = object : MediaRouter.Callback() {
        override fun onRouteSelected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            startNotifyRouteJob()
        }

        override fun onRouteUnselected(router: MediaRouter, route: MediaRouter.RouteInfo) {
            startNotifyRouteJob()
        }

        override fun onRouteAdded(router: MediaRouter, route: MediaRouter.RouteInfo) {
            startNotifyRouteJob()
        }

        override fun onRouteRemoved(router: MediaRouter, route: MediaRouter.RouteInfo) {
            startNotifyRouteJob()
        }

        override fun onRouteChanged(router: MediaRouter, route: MediaRouter.RouteInfo) {
            startNotifyRouteJob()
        }
    }

    // Waits for the routing to settle, then picks the output type for the current route.
    private fun startNotifyRouteJob() {
        // Cancelling the previous job means only the last event within a second does any work:
        // three callbacks 200 ms apart leave just the third job running, and it finishes about one
        // second after the third callback.
        if (routeJob != null) {
            routeJob!!.cancel()
        }
        routeJob = lifecycleScope.launch {
            // delay is where a cancelled job stops, so a newer route event cancels this job before
            // it reads any state.
            delay(1000L)
            val mediaRouter = this@ForegroundService.mediaRouter
            var route: MediaRouter.RouteInfo? = null
            if (mediaRouter != null) {
                route = mediaRouter.selectedRoute
            }
            // Stored before the type checks so checkAndApplyPreset can compare and save it; with
            // no selected route, Kotlin's toString on null yields "null".
            this@ForegroundService.routeName = route?.name.toString()
            if (route != null) {
                // Bluetooth is checked first and wins over every other rule.
                if (route.isBluetooth) {
                    this@ForegroundService.checkAndApplyPreset(AudioDeviceType.BLUETOOTH)
                    return@launch
                }
            }
            if (route != null) {
                // A default route counts as the speaker only when its name equals the system's
                // default route string; otherwise detection falls through to the scan of output
                // devices.
                val resId = Resources.getSystem()
                    .getIdentifier("default_audio_route_name", "string", "android")
                if (route.isDefault && TextUtils.equals(Resources.getSystem().getText(resId), route.name)) {
                    this@ForegroundService.checkAndApplyPreset(AudioDeviceType.SPEAKER)
                    return@launch
                }
            }
            val audioManager = this@ForegroundService.audioManager
            // If audioManager is null, devices is null, the scan is skipped and the result falls
            // back to SPEAKER.
            val devices = audioManager?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
            var headphoneDevice: AudioDeviceInfo? = null
            if (devices != null) {
                var i = 0
                val length = devices.size
                while (true) {
                    if (i >= length) {
                        break
                    }
                    val type = devices[i].type
                    // TYPE_USB_HEADSET exists only from API 26, so older releases test the same
                    // types without it; the loop stops at the first match.
                    val isWiredHeadphone = if (Build.VERSION.SDK_INT >= 26)
                        type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        type == AudioDeviceInfo.TYPE_USB_HEADSET ||
                        type == AudioDeviceInfo.TYPE_USB_DEVICE
                    else
                        type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES ||
                        type == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                        type == AudioDeviceInfo.TYPE_LINE_ANALOG ||
                        type == AudioDeviceInfo.TYPE_USB_DEVICE
                    if (isWiredHeadphone) {
                        headphoneDevice = devices[i]
                        break
                    }
                    i++
                }
            }
            // Any wired, line or USB output counts as headphones, and everything else is treated
            // as the speaker.
            if (headphoneDevice != null) {
                this@ForegroundService.checkAndApplyPreset(AudioDeviceType.HEADPHONES)
            } else {
                this@ForegroundService.checkAndApplyPreset(AudioDeviceType.SPEAKER)
            }
        }
    }

    /**
     * Skips repeats: for SPEAKER or HEADPHONES it returns when the type has not changed, while for
     * BLUETOOTH it also needs the same route name. For example, moving from Bluetooth route "Buds"
     * to "Car" gives currentRouteType BLUETOOTH but lastRouteName "Buds" is not "Car", so the
     * preset lookup runs again.
     */
    private fun checkAndApplyPreset(type: AudioDeviceType) {
        if (currentRouteType == type) {
            when (type) {
                AudioDeviceType.SPEAKER, AudioDeviceType.HEADPHONES -> return
                AudioDeviceType.BLUETOOTH -> if (lastRouteName == routeName) {
                    return
                }
            }
        }
        // Updated before the asynchronous lookup starts, so a repeat event that arrives while the
        // database query is still running is already filtered out.
        lastRouteName = routeName
        currentRouteType = type
        lifecycleScope.launch {
            // first() takes one snapshot of the device list and stops collecting, so later
            // database changes do not trigger a reapply.
            val devices = databaseLazy.value.getBundleDao().observeAllAudioDevices().first()
            // Bluetooth rows must match both the route name and the requested type, while other
            // rows match by type alone; the first matching row wins.
            val device = devices?.firstOrNull { d ->
                if (d.deviceType == AudioDeviceType.BLUETOOTH) {
                    d.deviceName == routeName && d.deviceType == type
                } else {
                    d.deviceType == type
                }
            }
            if (device != null) {
                // A null result means the device has no auto-apply preset, and nothing changes.
                val preset = databaseLazy.value.getBundleDao().observeAutoApplyForDevice(device.deviceId).first()
                if (preset != null) {
                    // Copies the preset into the preferences that applyEffects reads, under the
                    // names as they stand: applyEffects treats isCompactModeEnabled as its
                    // virtualizer switch, isEqualizerEnabled as bass boost, isReverbEnabled as
                    // loudness, isLoudnessEnabled as the equalizer and isNotificationEnabled as
                    // reverb.
                    AppPrefs.isCompactModeEnabled = preset.virSwitch
                    val p = AppPrefs.prefs
                    p.edit().putFloat("kjl356j53l6", preset.virSlider).apply()
                    AppPrefs.isEqualizerEnabled = preset.bbSwitch
                    p.edit().putFloat("h43k25j4hjk24354", preset.bbSlider).apply()
                    AppPrefs.isReverbEnabled = preset.loudSwitch
                    AppPrefs.preampLevel = preset.loudSlider
                    p.edit().putFloat("j54l7j465lkj5", preset.attackTimeSlider).apply()
                    p.edit().putFloat("kh24l5hk43543", preset.releaseTimeSlider).apply()
                    p.edit().putFloat("lj46lj74l6kj", preset.ratioSlider).apply()
                    p.edit().putFloat("jlhj47khg41h23g", preset.thresholdSlider).apply()
                    AppPrefs.setLoudnessEnabled(preset.eqSwitch)
                    // Resamples the stored gains to the current AppPrefs.maxBands, so a preset
                    // saved with a different number of bands still fills every band that
                    // applyEffects indexes.
                    val resampled = EqualizerUtils.resampleGains(AppPrefs.maxBands, preset.eqSliders)
                    AppPrefs.setBandLevels(resampled.toList())
                    AppPrefs.setSelectedBand(preset.spinnerPos)
                    AppPrefs.setVirtualizerEnabled(preset.customSelected)
                    AppPrefs.isNotificationEnabled = preset.reverbSwitch
                    p.edit().putInt("kj54l3kj4l5j342l5j", preset.reverbSlider).apply()
                    AppPrefs.isBassBoostEnabled = preset.channelBalSwitch
                    PaddingInsetsListener.putFloatPreference(p, "lj5643lk52435jl4kj", preset.channelBalSlider)
                    p.edit().putBoolean("alfjl4kj53lkjsfl", false).apply()
                    p.edit().putInt("a23jlk324j2lk5j34k5", preset.presetId).apply()
                    // Effects are applied before the device and preset are recorded and the
                    // listener is told, so the listener is notified with the new settings already
                    // active.
                    applyEffects()
                    currentDevice = device
                    currentPreset = preset
                    val l = listener
                    if (l == null) {
                        listenerBound = false
                    } else {
                        listenerBound = true
                        l.onPresetApplied(preset, device)
                    }
                }
            } else if (type == AudioDeviceType.BLUETOOTH) {
                val name = if (routeName.isBlank()) "Bluetooth" else routeName
                databaseLazy.value.getBundleDao().insertAudioDevice(AudioDevice(name, AudioDeviceType.BLUETOOTH))
            }
        }
    }

    /**
     * LifecycleService needs super.onBind to dispatch its lifecycle events; the returned binder
     * exposes this instance to clients in the same process.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    /**
     * Handles three cases: a null intent or either start action makes the service foreground and
     * applies effects; the stop action releases the effects and stops the service; any other
     * intent does nothing. Every case returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val remoteViews: RemoteViews
        super.onStartCommand(intent, flags, startId)

        // A null intent is what a START_STICKY restart delivers, so it is treated as a start and
        // logged.
        if (intent == null || (intent.action != null && (intent.action == "com.wellevel.equalizer.foregroundservice.action.startforeground" || intent.action == "start_with_audio_session"))) {
            if (intent == null) {
                AnalyticsLogger.logEvent("starting_sticky")
            }
            // Clears any earlier notification with id 101 before startForeground posts under the
            // same id; a failure is reported to Crashlytics instead of stopping the start.
            try {
                (getSystemService("notification") as NotificationManager).cancel(101)
            } catch (e2: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e2)
            }

            val mainIntent = Intent(this, SplashActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            val pendingActivity = PendingIntent.getActivity(
                this,
                0,
                mainIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            // Built on every start and given the stop button's click target, but attached to the
            // notification only in the pre-Android 12 branch.
            remoteViews = RemoteViews(packageName, R.layout.view_top_card)

            val stopForegroundServiceIntent = Intent(this, ForegroundService::class.java).apply {
                action = "com.wellevel.equalizer.foregroundservice.action.stopforeground"
                putExtra("stopped_via_notification_button", true)
            }
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
            // the stop flag is always present.
            val pendingStopForegroundServiceIntent = PendingIntent.getService(
                this, 0,
                stopForegroundServiceIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            remoteViews.setOnClickPendingIntent(R.id.stopBtn, pendingStopForegroundServiceIntent)

            val prefs = AppPrefs.prefs
            // Both values are read again on each start; the session id defaults to 0, which
            // applyEffects and the notification title both treat specially.
            audioSessionId = prefs.getInt("hjjkh36jlk45h4", 0)
            presetName = prefs.getString("nkjl4653j6h34", "Global Mix")

            // On Android 12 and later the notification is a standard one with a title and a Stop
            // action; earlier versions use the custom RemoteViews card instead.
            val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val builder: NotificationCompat.Builder = NotificationCompat.Builder(this, "myChannel")

                builder.setSmallIcon(R.drawable.ic_stat_equalizer)
                builder.setShowWhen(false)
                builder.setContentIntent(pendingActivity)
                builder.setPriority(NotificationCompat.PRIORITY_LOW)
                builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)

                // Shows the no-session text only when the stored flag is set and the session id is
                // 0, the same condition under which applyEffects releases the effects.
                val text = if (prefs.getBoolean("h6745kjh35kl4j", false) && audioSessionId == 0) {
                    getString(R.string.status_no_session)
                } else {
                    getString(R.string.status_app, EqualizerUtils.getSessionAppName(this, presetName))
                }

                builder.setContentTitle(text)



                builder.addAction(R.drawable.ic_stop_24px,getString(R.string.stop), pendingStopForegroundServiceIntent)



                // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification right away
                // instead of deferring it, as Android 12 otherwise may.
                builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                builder.build()
            } else {
                val preOtherBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this, "myChannel")

                preOtherBuilder.setSmallIcon(R.drawable.ic_stat_equalizer)
                preOtherBuilder.setContent(remoteViews)
                preOtherBuilder.setShowWhen(false)
                preOtherBuilder.setContentIntent(pendingActivity)
                preOtherBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                preOtherBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
                preOtherBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                preOtherBuilder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                preOtherBuilder.build()
            }

            // The service enters the foreground before any listener call or effect setup, and only
            // then are the effects applied from the current preferences.
            startForeground(101, notification)
            val mainListener = this.listener
            mainListener?.onPresetNameChanged(presetName)
            applyEffects()

        } else if (intent.action != null && intent.action == "com.wellevel.equalizer.foregroundservice.action.stopforeground") {
            val p = AppPrefs.prefs
            // Records the time of the stop under its key.
            p.edit().putLong("jljslfdgj438234hjdsf", System.currentTimeMillis()).apply()

            // Only a stop from the notification button turns off the effect switches and informs
            // the listener; stops from other senders leave the preferences unchanged.
            if (intent.getBooleanExtra("stopped_via_notification_button", false)) {
                AppPrefs.setLoudnessEnabled(false)
                AppPrefs.isEqualizerEnabled = false
                AppPrefs.isNotificationEnabled = false
                AppPrefs.isReverbEnabled = false
                AppPrefs.isCompactModeEnabled = false
                AppPrefs.isBassBoostEnabled = false

                val mainListener = this.listener
                mainListener?.onStopRequested()
            }

            // Effects are released first, then the notification is removed with
            // stopForeground(true), then the service stops itself.
            releaseEffects()
            stopForeground(true)
            stopSelf()
        }
        // START_STICKY asks the system to recreate the service with a null intent, which the first
        // branch handles as a start.
        return START_STICKY
    }

    /**
     * Prepares preferences, the notification channel, the audio manager and route tracking; each
     * system lookup is wrapped so a failure leaves its field null instead of crashing the service.
     */
    override fun onCreate() {
        super.onCreate()
        // AppPrefs must have its preferences set before any read here or in later calls, including
        // when the service starts without any other app component.
        if (!AppPrefs.isPrefsReady()) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        }
        // Notification channels exist only from Android 8, and the builders in onStartCommand post
        // to a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = PlayerChannelFactory.createChannel()
            ChannelRegistrar.register(channel)
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        try {
            // A null audioManager only disables the wired-headphone scan in startNotifyRouteJob.
            audioManager = getSystemService(AUDIO_SERVICE) as? AudioManager
        } catch (e: Exception) {
            audioManager = null
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        try {
            // The LIVE_AUDIO category limits the callbacks to audio routes; the first
            // startNotifyRouteJob call detects the output that is active when the service starts.
            val build = MediaRouteSelector.Builder()
                .addControlCategory("android.media.intent.category.LIVE_AUDIO")
                .build()
            this.mediaRouter = MediaRouter.getInstance(this)
            mediaRouter!!.addCallback(build, routeCallback)
            startNotifyRouteJob()
        } catch (e1: Exception) {
            mediaRouter = null
            FirebaseCrashlytics.getInstance().recordException(e1)
        }
    }

    /**
     * Releases the effects and unregisters the route callback before super.onDestroy;
     * lifecycleScope, and with it any pending routeJob, is cancelled when the lifecycle is
     * destroyed.
     */
    override fun onDestroy() {
        releaseEffects()
        try {
            mediaRouter?.removeCallback(routeCallback)
        } catch (e1: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e1)
        }
        mediaRouter = null
        audioManager = null
        super.onDestroy()
    }

    /**
     * Disables the equalizer, bass boost, virtualizer, reverb and loudness holders but not
     * enhancerEffect; on Android 9+ it also calls AudioEffectsManager.release(), which
     * applyEffects also calls before rebuilding the dynamics chain.
     */
    private fun releaseEffects() {
        equalizerEffect.disable()
        bassBoostEffect.disable()
        virtualizerEffect.disable()
        reverbEffect.disable()
        loudnessEffect.disable()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            AudioEffectsManager.release()
        }
    }

    @Suppress("Deprecation")
    private fun applyEffects() {
        val selectedPresetPos = AppPrefs.selectedBandIndex
        val isCustomEnabled = AppPrefs.isVirtualizerEnabled
        val isEqEnabled = AppPrefs.isLoudnessEnabled
        val isBassBoostEnabled = AppPrefs.isEqualizerEnabled
        val isLoudnessEnabled = AppPrefs.isReverbEnabled
        val isVirtualizerEnabled = AppPrefs.isCompactModeEnabled
        val isReverbEnabled = AppPrefs.isNotificationEnabled
        val bassBoostStrength = AppPrefs.bassLevel
        val virtualizerStrength = AppPrefs.reverbLevel
        val reverbPreset = AppPrefs.totalPresets
        val enhancerTargetGain = AppPrefs.preampLevel.toFloat()
        val limiterAttackTime = AppPrefs.gainLevel
        val limiterReleaseTime = AppPrefs.balanceLevel
        val limiterRatio = AppPrefs.customGain
        val limiterThreshold = AppPrefs.stereoWidth
        val maxBands = AppPrefs.maxBands
        val useLegacy = AppPrefs.isLegacyMode
        val effectsDisabled = AppPrefs.prefs.getBoolean("h6745kjh35kl4j", false)
        val defaultAttack = AppPrefs.getUpdateIntervalMs()
        val enablePreEqAndPostEq = AppPrefs.isBassBoostAvailable
        val postGain = AppPrefs.virtualizerLevel

        val bandLevels = ArrayList<Int>()

        // With all six switches off, the whole service stops, so applying an all-off preset from
        // checkAndApplyPreset also ends the service.
        if (!isBassBoostEnabled && !isEqEnabled && !isLoudnessEnabled && !isVirtualizerEnabled && !isReverbEnabled && !enablePreEqAndPostEq) {
            releaseEffects()
            stopForeground(true)
            stopSelf()
            return
        }

        // Custom mode uses the stored band levels; otherwise it uses the gains of the built-in
        // preset at selectedBandIndex, which must be a valid index into the list returned by
        // createPresets(maxBands).
        if (isCustomEnabled) {
            bandLevels.addAll(AppPrefs.bandLevels)
        } else {
            bandLevels.addAll(
                EqualizerUtils.createPresets(maxBands)[selectedPresetPos].gains
            )
        }

        // The legacy flag goes into AudioEffectsManager.effectsDisabled, which the later blocks
        // check to decide whether to create the classic per-effect objects.
        AudioEffectsManager.effectsDisabled = useLegacy

        // With the flag set and session 0, the effects are released but the service keeps running
        // and the notification stays.
        if (effectsDisabled && audioSessionId == 0) {
            releaseEffects()
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !useLegacy) {
            val sessionId = audioSessionId
            // Both values are stored as strings and parsed with toInt, so a non-numeric value
            // throws NumberFormatException; a missing value falls back to 80 and 15.
            val threshold = AppPrefs.prefs.getString("hjkhkj4hj564h6", "80")?.toInt() ?: 80
            // Without pro, the band gain is forced to 15 and written back to preferences.
            val bandGain = if (AppPrefs.isProUnlocked()) {
                AppPrefs.prefs.getString("7ag9fdfda9f8ds9f", "15")?.toInt() ?: 15
            } else {
                AppPrefs.prefs.edit().putString("7ag9fdfda9f8ds9f", "15").apply()
                15
            }
            val limiterPostGain = AppPrefs.getMaxItems()

            // The dynamics chain is only rebuilt when a setting changed or the current one is unusable.
            if (sessionId != AudioEffectsManager.state ||
                maxBands != AudioEffectsManager.defaultBandCount ||
                threshold != AudioEffectsManager.maxLevel ||
                defaultAttack != AudioEffectsManager.defaultAttack ||
                bandGain != AudioEffectsManager.bandGainScale ||
                limiterPostGain != AudioEffectsManager.postGainScale ||
                enablePreEqAndPostEq != AudioEffectsManager.limiterSplit ||
                isVirtualizerEnabled != AudioEffectsManager.reverbActive ||
                AudioEffectsManager.dynamicsProcessing == null ||
                run {
                    // A chain whose equalizer is null gives a null band count that never equals
                    // maxBands, which forces a rebuild; if reading the count throws, maxBands is
                    // assumed and no rebuild happens. For example, with maxBands 10 and a chain
                    // built with 5 bands, 5 != 10 triggers a rebuild.
                    val dp = AudioEffectsManager.dynamicsProcessing
                    val bandCount = if (dp != null) {
                        runCatching { DynamicsEqAccess.getEq(dp)?.bandCount }.getOrDefault(maxBands)
                    } else {
                        null
                    }
                    bandCount != maxBands
                }
            ) {
                // The new values are cached before the chain is built, so the next call compares
                // against them even if the build below fails.
                AudioEffectsManager.state = sessionId
                AudioEffectsManager.defaultBandCount = maxBands
                AudioEffectsManager.maxLevel = threshold
                AudioEffectsManager.defaultAttack = defaultAttack
                AudioEffectsManager.bandGainScale = bandGain
                AudioEffectsManager.postGainScale = limiterPostGain
                AudioEffectsManager.limiterSplit = enablePreEqAndPostEq
                AudioEffectsManager.reverbActive = isVirtualizerEnabled

                AudioEffectsManager.release()

                // The virtualizer is turned off during the rebuild and enabled again only when its
                // switch is on.
                AudioEffectsManager.virtualizer.disable()

                try {
                    if (isVirtualizerEnabled) {
                        AudioEffectsManager.virtualizer.enable(sessionId)
                    }
                    DynamicsSession.start()
                    // Two stages when pre- and post-EQ are enabled, otherwise one.
                    val stages = if (enablePreEqAndPostEq) 2 else 1
                    AudioEffectsManager.configBuilder = (
                        DynamicsBuilders.create(stages, maxBands)
                    )
                    DynamicsConfigurator.configure(
                        AudioEffectsManager.configBuilder,
                        defaultAttack
                    )
                    // dynamicsProcessing is replaced only when the builder produces a
                    // configuration.
                    val config = AudioEffectsManager.configBuilder?.build()
                    if (config != null) {
                        DynamicsSetup.prepare()
                        AudioEffectsManager.dynamicsProcessing = (
                            DynamicsFactory.create(sessionId, config)
                        )
                    }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }



                // Each step below has its own try block, so a failure in one is reported and the
                // remaining steps still run.
                try {
                    val dp = AudioEffectsManager.dynamicsProcessing
                    val eq = dp?.let { DynamicsEqAccess.getEq(it) }
                    val frequencies = EqualizerUtils.getBandFrequencies(maxBands)

                    // Bands the chain does not have are skipped by continue. The frequency is
                    // divided by 1000, so 1000 becomes 1f, while 125000 is first replaced by
                    // 145000 and becomes 145f; the same equalizer is then set on all post-EQ
                    // channels.
                    for (i in 0 until maxBands) {
                        val band = eq?.getBand(i) ?: continue
                        val frequency = frequencies[i].toInt()
                        band.setCutoffFrequency(
                            (if (frequency == 125000) 145000f else frequency.toFloat()) / 1000f
                        )
                    }
                    dp?.setPostEqAllChannelsTo(eq)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                try {
                    val dp = AudioEffectsManager.dynamicsProcessing
                    val preEq = dp?.let { PreEqAccess.getEq(it) }
                    // The cutoff of the band returned by BandAccess is set to the threshold value,
                    // so the default "80" becomes 80f, and the same pre-EQ is set on all channels.
                    preEq?.let { BandAccess.getBand(it)?.setCutoffFrequency(threshold.toFloat()) }
                    dp?.setPreEqAllChannelsTo(preEq)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }

                try {
                    AudioEffectsManager.dynamicsProcessing?.let { LimiterTuner.apply(it) }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }


            }
        }

        if (isEqEnabled) {
            val sessionId = audioSessionId
            // lastBand holds the session id here. The holder is set up again only when it is off
            // or the session has changed, and a classic Equalizer with priority Int.MAX_VALUE is
            // created only below Android 9 or in legacy mode.
            if (!equalizerEffect.enabled || equalizerEffect.lastBand != sessionId) {
                equalizerEffect.lastBand = sessionId
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || AudioEffectsManager.effectsDisabled) {
                    equalizerEffect.disable()
                    try {
                        equalizerEffect.equalizer = (Equalizer(Int.MAX_VALUE, sessionId).apply {
                            @Suppress("Deprecation")
                            enabled = true
                        })
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                equalizerEffect.enabled = true
            }
            // Gains are set on every call, even when no setup happened; bandLevels must hold at
            // least maxBands entries.
            for (i in 0 until maxBands) {
                equalizerEffect.setBandGain(i, bandLevels[i])
            }
        } else {
            equalizerEffect.disable()
        }

        if (isVirtualizerEnabled) {
            // Unlike the other effects, the virtualizer is enabled with the session id on every
            // call, with no check for a session change.
            virtualizerEffect.enable(audioSessionId)
            virtualizerEffect.setStrength(virtualizerStrength)
        } else {
            virtualizerEffect.disable()
        }

        if (isReverbEnabled) {
            val sessionId = audioSessionId
            // The reverb holder is rebuilt when it is off or its session changed, and a
            // PresetReverb is created on every Android version; only RuntimeException is caught.
            if (!reverbEffect.enabled || reverbEffect.sessionId != sessionId) {
                reverbEffect.disable()
                reverbEffect.sessionId = sessionId
                reverbEffect.enabled = true
                try {
                    reverbEffect.reverb = (PresetReverb(Int.MAX_VALUE, sessionId).apply {
                        @Suppress("Deprecation")
                        enabled = true
                    })
                } catch (e: RuntimeException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            reverbEffect.setPreset(reverbPreset)
        } else {
            reverbEffect.disable()
        }

        if (enablePreEqAndPostEq) {
            val sessionId = audioSessionId
            // mode holds the session id. When the holder is on, only the post gain is updated.
            if (!enhancerEffect.enabled || enhancerEffect.mode != sessionId) {
                enhancerEffect.mode = sessionId
                enhancerEffect.enabled = true
            }
            enhancerEffect.applyPostGain(postGain)
        } else if (enhancerEffect.enabled) {
            enhancerEffect.enabled = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !AudioEffectsManager.effectsDisabled) {
                try {
                    val gain = if (loudnessEffect.enabled)
                        loudnessEffect.gain * AudioEffectsManager.postGainScale
                    else 0f
                    val dp = AudioEffectsManager.dynamicsProcessing
                    val post = dp?.let { PostLimiterAccess.getLimiter(it) }
                    post?.postGain = gain
                    val pre = dp?.let { LimiterAccess.getLimiter(it) }
                    pre?.postGain = gain
                    dp?.let { ChannelRouter.setPostLimiter(it, post) }
                    dp?.let { PostLimiterRouter.setPreLimiter(it, pre) }
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }

        if (isBassBoostEnabled) {
            val sessionId = audioSessionId
            // sessionId holds the session id used for the re-setup check. The actual
            // boost level is applied by applyStrength below.
            if (!bassBoostEffect.enabled || bassBoostEffect.sessionId != sessionId) {
                bassBoostEffect.sessionId = sessionId
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || AudioEffectsManager.effectsDisabled) {
                    bassBoostEffect.disable()
                    try {
                        bassBoostEffect.bassBoost = (BassBoost(Int.MAX_VALUE, sessionId).apply {
                            @Suppress("Deprecation")
                            enabled = true
                        })
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                bassBoostEffect.enabled = true
            }
            bassBoostEffect.applyStrength(bassBoostStrength)
        } else {
            bassBoostEffect.disable()
        }

        if (isLoudnessEnabled) {
            val sessionId = audioSessionId
            // gainLevel holds the session id. LoudnessEnhancer is created without a priority
            // argument and only below Android 9 or in legacy mode; the target gain and all four
            // limiter values are applied on every call.
            if (!loudnessEffect.enabled || loudnessEffect.gainLevel != sessionId) {
                loudnessEffect.gainLevel = sessionId
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || AudioEffectsManager.effectsDisabled) {
                    loudnessEffect.disable()
                    try {
                        loudnessEffect.loudnessEnhancer = (LoudnessEnhancer(sessionId).apply {
                            @Suppress("Deprecation")
                            enabled = true
                        })
                    } catch (e: RuntimeException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                loudnessEffect.enabled = true
            }
            loudnessEffect.setTargetGain(enhancerTargetGain)
            AudioEffectsManager.LoudnessHolder.applyLimiterAttack(limiterAttackTime)
            AudioEffectsManager.LoudnessHolder.applyLimiterRelease(limiterReleaseTime)
            AudioEffectsManager.LoudnessHolder.applyLimiterRatio(limiterRatio)
            AudioEffectsManager.LoudnessHolder.applyLimiterThreshold(limiterThreshold)
        } else {
            loudnessEffect.disable()
        }
    }

    /**
     * Lets a client in the same process reach the service directly after binding.
     */
    inner class LocalBinder : Binder() {
        fun getService(): ForegroundService = this@ForegroundService
    }

    /**
     * Implemented by the bound client; the service calls it from onStartCommand and from
     * coroutines on lifecycleScope, both of which run on the main thread.
     */
    interface Listener {
        fun onStopRequested()
        fun onPresetApplied(preset: CustomPreset, audioDevice: AudioDevice)
        fun onPresetNameChanged(presetName: String?)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
