/*
 * Turns one shortcut intent into stored effect settings and a service start, all inside onCreate.
 * Every path ends in finish(), at once or after the preset lookup. AppPrefs is the state the
 * activity shares with ForegroundService, so it is initialized before any read. Settings are
 * always written before the service is started, so that the service reads the new values.
 */
package com.wellevel.equalizer.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.ServiceLauncherDatabaseProvider
import app.events.PaddingInsetsListener
import app.menu.ConnectedDeviceAction
import app.settings.AppPrefs
import app.settings.EqualizerUtils
import com.wellevel.equalizer.AppDatabase
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The screen every launcher shortcut opens. It shows nothing: it reads the shortcut's action (and
 * for a preset shortcut its preset_id), changes the stored effect settings, has the effects service
 * apply them and finishes. A premium shortcut works only while pro is unlocked; otherwise it opens
 * the upgrade screen instead.
 */
class TransparentServiceLauncherActivity : AppCompatActivity() {

    /**
     * Built on first access, and only the preset path accesses it, so the other actions never open
     * the database.
     */
    private val database: AppDatabase by lazy(ServiceLauncherDatabaseProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the premium check and the setters below, which all go through
        // AppPrefs.
        AppPrefs.initialize(applicationContext)

        // A null result ends the activity before any setting changes or the service starts. An
        // intent with no action passes null here.
        val action = ConnectedDeviceAction.fromAction(intent?.action)
        if (action == null) {
            finish()
            return
        }

        // The premium gate runs before both branches, so a locked premium shortcut changes no
        // setting and starts no service.
        if (intent.getBooleanExtra("is_premium", false) && !AppPrefs.isProUnlocked()) {
            startActivity(UpgradeActivity.Launcher.createIntent(this, false))
            finish()
            return
        }

        if (action == ConnectedDeviceAction.ACTION_CHOOSE_PROFILE) {
            // A shortcut without preset_id gives -1, which is passed to the lookup unchanged.
            val presetId = intent.getIntExtra("preset_id", -1)
            // onCreate returns right after launching this, so the activity stays open until the
            // lookup ends. If the flow's first value is null, nothing is stored and the service is
            // not started, but the activity still finishes.
            lifecycleScope.launch {
                // first() takes one value and then stops collecting, so later database changes are
                // not applied.
                val preset = database.getBundleDao().observePresetById(presetId).first()
                if (preset != null) {
                    applyPreset(preset)
                    startEffectsService()
                }
                finish()
            }
            return
        }

        // Unlike the preset path, this one is synchronous: the prefs are written, then the service
        // starts, then the activity finishes.
        applyEffectAction(action)
        startEffectsService()
        finish()
    }

    /** Switches the effects named by the action on, off or over. */
    private fun applyEffectAction(action: ConnectedDeviceAction) {
        // The pref properties are named after other effects than the ones they store; see
        // ForegroundService.applyEffects for which property gates which effect.
        when (action) {
            // isNotificationEnabled is cleared only here. No single-effect action below sets it.
            ConnectedDeviceAction.ACTION_TURN_OFF_ALL_EFFECTS -> {
                AppPrefs.setLoudnessEnabled(false)
                AppPrefs.isEqualizerEnabled = false
                AppPrefs.isReverbEnabled = false
                AppPrefs.isCompactModeEnabled = false
                AppPrefs.isBassBoostEnabled = false
                AppPrefs.isNotificationEnabled = false
            }
            ConnectedDeviceAction.ACTION_TURN_OFF_EQUALIZER -> AppPrefs.setLoudnessEnabled(false)
            ConnectedDeviceAction.ACTION_TURN_ON_EQUALIZER -> AppPrefs.setLoudnessEnabled(true)
            // Each toggle reads the stored flag and writes its negation, so a flag that is true
            // becomes false.
            ConnectedDeviceAction.ACTION_TOGGLE_EQUALIZER -> AppPrefs.setLoudnessEnabled(!AppPrefs.isLoudnessEnabled)
            ConnectedDeviceAction.ACTION_TURN_OFF_BASS_BOOST -> AppPrefs.isEqualizerEnabled = false
            ConnectedDeviceAction.ACTION_TURN_ON_BASS_BOOST -> AppPrefs.isEqualizerEnabled = true
            ConnectedDeviceAction.ACTION_TOGGLE_BASS_BOOST -> AppPrefs.isEqualizerEnabled = !AppPrefs.isEqualizerEnabled
            ConnectedDeviceAction.ACTION_TURN_OFF_LOUDNESS -> AppPrefs.isReverbEnabled = false
            ConnectedDeviceAction.ACTION_TURN_ON_LOUDNESS -> AppPrefs.isReverbEnabled = true
            ConnectedDeviceAction.ACTION_TOGGLE_LOUDNESS -> AppPrefs.isReverbEnabled = !AppPrefs.isReverbEnabled
            ConnectedDeviceAction.ACTION_TURN_OFF_VIRTUALIZER -> AppPrefs.isCompactModeEnabled = false
            ConnectedDeviceAction.ACTION_TURN_ON_VIRTUALIZER -> AppPrefs.isCompactModeEnabled = true
            ConnectedDeviceAction.ACTION_TOGGLE_VIRTUALIZER -> AppPrefs.isCompactModeEnabled = !AppPrefs.isCompactModeEnabled
            ConnectedDeviceAction.ACTION_TURN_OFF_CHANNEL_BAL -> AppPrefs.isBassBoostEnabled = false
            ConnectedDeviceAction.ACTION_TURN_ON_CHANNEL_BAL -> AppPrefs.isBassBoostEnabled = true
            ConnectedDeviceAction.ACTION_TOGGLE_CHANNEL_BAL -> AppPrefs.isBassBoostEnabled = !AppPrefs.isBassBoostEnabled
            else -> Unit
        }
    }

    /** Stores every setting of the preset, as ForegroundService does for an auto-apply device. */
    private fun applyPreset(preset: CustomPreset) {
        // Each edit().apply() is a separate write, queued without blocking this thread.
        val p = AppPrefs.prefs
        AppPrefs.isCompactModeEnabled = preset.virSwitch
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
        // The preset's eqSliders and AppPrefs.maxBands go through resampleGains, and that result,
        // not the raw sliders, is stored as the band levels.
        AppPrefs.setBandLevels(EqualizerUtils.resampleGains(AppPrefs.maxBands, preset.eqSliders).toList())
        AppPrefs.setSelectedBand(preset.spinnerPos)
        AppPrefs.setVirtualizerEnabled(preset.customSelected)
        AppPrefs.isNotificationEnabled = preset.reverbSwitch
        p.edit().putInt("kj54l3kj4l5j342l5j", preset.reverbSlider).apply()
        AppPrefs.isBassBoostEnabled = preset.channelBalSwitch
        // This slider is stored through PaddingInsetsListener.putFloatPreference instead of a
        // direct edit like the other floats.
        PaddingInsetsListener.putFloatPreference(p, "lj5643lk52435jl4kj", preset.channelBalSlider)
        // After the effect values, a fixed false and the preset's own id are written to the last
        // two keys.
        p.edit().putBoolean("alfjl4kj53lkjsfl", false).apply()
        p.edit().putInt("a23jlk324j2lk5j34k5", preset.presetId).apply()
    }

    /**
     * The service applies the stored settings; when every effect is off it stops itself, so
     * "all off" ends the service as well.
     */
    private fun startEffectsService() {
        // ContextCompat uses startForegroundService on Android 8.0 and later and startService
        // below. On the newer versions the platform expects the service to call startForeground
        // soon after it starts.
        val intent = Intent(this, ForegroundService::class.java)
        intent.action = "com.wellevel.equalizer.foregroundservice.action.startforeground"
        ContextCompat.startForegroundService(this, intent)
    }

    companion object {
        /** Read by ServiceLauncherDatabaseProvider. */
        const val zeroValue = 0
    }
}
