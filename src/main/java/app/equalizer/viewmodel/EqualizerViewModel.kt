/*
 * Holds the equalizer screen's effect state in plain fields that mirror values stored in AppPrefs,
 * and keeps the two in step: reloadSettings reads the stored values into the fields, and
 * saveAllSettings writes the fields back. UI handlers change the fields and the stored band
 * levels, then send EqualizerAction events through one shared flow for the view to act on.
 * profileName shows the stored preset whose id was last saved. It says that preset is updated when
 * the pending flag is set or when the current switches no longer match the preset. Companion
 * functions read and write the preference values shared by these steps: the pending flag, the
 * selected preset id, a timed UUID and a grace window.
 */
package app.equalizer.viewmodel

import android.app.Application
import android.os.Build
import android.text.format.DateUtils
import androidx.core.content.edit
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.audio.effects.EqualizerPreset
import app.equalizer.AudioDevice
import app.equalizer.CustomPreset
import app.events.JsonBitmapInfoAdapter
import app.events.PaddingInsetsListener
import app.menu.CardItem
import app.presets.ValueDialogFragment
import app.settings.AnalyticsLogger
import app.settings.AppPrefs
import app.settings.EqualizerUtils
import com.wellevel.equalizer.CustomPresetRepository
import com.wellevel.equalizer.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.math.roundToInt

class EqualizerViewModel(val appContext: Application) : AndroidViewModel(appContext)
{
    var currentPreset: CustomPreset? = null
    /**
     * Only the latest debounced save is kept; onEqSliderMoved cancels the previous job before
     * starting a new one.
     */
    private var presetSaveJob: Job? = null
    @JvmField
    val bandLabels: List<String> = listOf("None", "Small room", "Medium room", "Large room", "Medium hall", "Large hall")
    /**
     * Both LiveData views are built in init from the repository's flows and are read-only for the
     * UI.
     */
    val eqStateFlow: LiveData<List<AudioDevice>>
    val presetStateFlow: LiveData<List<CustomPreset>>
    private val minGain: Int = -1500
    private val maxGain: Int = 1500
    @JvmField
    var bandCount: Int = app.settings.AppPrefs.maxBands
    val equalizerStore: CustomPresetRepository = CustomPresetRepository(appContext)

    /**
     * The fields from here down are copies of stored preferences; they change nothing stored until
     * saveAllSettings runs, and reloadSettings overwrites them.
     */
    @JvmField
    var virtualizerStrength: Float = AppPrefs.basicLevel
    @JvmField
    var bassBoostStrength: Float = AppPrefs.kneeLevel
    var virtualizerLevel: Int = AppPrefs.totalPresets
    @JvmField
    var reverbLevel: Float = AppPrefs.ratioLevel
    @JvmField
    var bassLevel: Float = AppPrefs.thresholdLevel
    /**
     * Index into getBandPresets(); the slider handlers set it to the list's last index whenever
     * custom bands take over.
     */
    @JvmField
    var selectedPresetIndex: Int = AppPrefs.selectedBand
    var bassBoostEnabled: Boolean = AppPrefs.isLoudnessEnabled
    var channelBalEnabled: Boolean = AppPrefs.isEqualizerEnabled
    var reverbEnabled: Boolean = AppPrefs.isReverbEnabled
    var eqEnabled: Boolean = AppPrefs.isCompactModeEnabled
    var volumeEnabled: Boolean = AppPrefs.isNotificationEnabled
    var loudnessEnabled: Boolean = AppPrefs.isBassBoostAvailable
    @JvmField
    var customBandsActive: Boolean = AppPrefs.isVirtualizerEnabled
    var virEnabled: Boolean = AppPrefs.isAutoRestoreEnabled
    var channelBalVisible: Boolean = AppPrefs.isDeviceSupported
    var loudnessRatioEnabled: Boolean = AppPrefs.isDefaultEnabled

    val profileName: MutableStateFlow<String>
    /**
     * Assigned the same instance as profileName in init, so both names expose one flow; the same
     * holds for profileNameFlowState and profileNameFlow.
     */
    val profileNameState: MutableStateFlow<String>
    val profileNameFlow: MutableStateFlow<Boolean>
    val profileNameFlowState: MutableStateFlow<Boolean>

    /**
     * Built with no replay or extra buffer, so an event emitted while nothing collects is dropped,
     * and emit suspends until active collectors take it.
     */
    val actionChannel: MutableSharedFlow<EqualizerAction>
    val actionFlow: MutableSharedFlow<EqualizerAction>
        get() = actionChannel

    private var lastSelectedPreset = AppPrefs.presetCount
    private var firstLaunchTime: Long = 0L

    companion object
    {
        // Slider values from a chosen preset go straight to preferences through these helpers,
        // without a field in the view model.
        fun setLoudnessLevel(value: Float)
        {
            PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "j54l7j465lkj5", value)
        }

        fun setBassBoostLevel(value: Float)
        {
            PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "kh24l5hk43543", value)
        }

        private fun setReverbLevel(value: Float)
        {
            PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "lj46lj74l6kj", value)
        }

        private fun setChannelBalLevel(value: Float)
        {
            PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "jlhj47khg41h23g", value)
        }

        // The pending flag is set by the first slider edit after a preset is chosen and cleared by
        // saveSelectedPresetId; while it is set, shouldUpdatePreset reports the preset as changed.
        @JvmStatic
        fun setPendingUpdate(value: Boolean)
        {
            JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "alfjl4kj53lkjsfl", value)
        }

        @JvmStatic
        fun hasPendingUpdate(): Boolean = AppPrefs.prefs.getBoolean("alfjl4kj53lkjsfl", false)

        // Returns -1 when no preset id has been saved yet.
        @JvmStatic
        fun getSelectedPresetId(): Int = AppPrefs.prefs.getInt("a23jlk324j2lk5j34k5", -1)

        fun isPresetStale(): Boolean
        {
            // The stored flags are read, but the result is always false
            var result = false
            AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false)
            if (1 == 0)
            {
                AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false)
                if (1 != 0)
                {
                    result = true
                }
            } else
            {
                result = true
            }
            return !result
        }

        // Reuses one random UUID for five minutes after it was generated. The timestamp is written
        // only when a new id is made, so reads do not extend the window. Example: made at time T,
        // a call at T+4 min returns it and logs old_uuid_used, and a call at T+6 min makes a new
        // one. With no stored time, the expiry is 300000 ms after the epoch, so the first call
        // always generates an id.
        fun getOrCreateUuid(): String?
        {
            val interval = 5 * 60 * 1000
            val currentTimeMillis = System.currentTimeMillis()

            val uuidExpiry = AppPrefs.prefs.getLong("adjfladks4l5j434l2k34j2", 0L) + interval
            var uuid = AppPrefs.prefs.getString("falj4l534jl3j4l234j3l", null)

            if(currentTimeMillis > uuidExpiry || uuid == null)
            {
                AnalyticsLogger.logEvent("new_uuid_generated")

                uuid = UUID.randomUUID().toString()
                // The id and its timestamp are written in two separate edits.
                AppPrefs.prefs.edit {
                    putString("falj4l534jl3j4l234j3l", uuid)
                }

                AppPrefs.prefs.edit {
                    putLong("adjfladks4l5j434l2k34j2", currentTimeMillis)
                }
            } else
            {
                AnalyticsLogger.logEvent("old_uuid_used")
            }
            return uuid
        }

        // The window is 3 * 24 = 72 hours after the stored timestamp, 72 * 60 * 60 * 1000 =
        // 259200000 ms. The same comparison picks the analytics event and gives the result, and
        // both tag the event with purchaseType. With no stored time, the end falls 72 hours after
        // the epoch, so the comparison is true.
        fun isInGracePeriod(purchaseType: String): Boolean
        {
            val inSeconds = 3 * 24
            val now = System.currentTimeMillis()
            val gracePeriodEnd = AppPrefs.prefs.getLong("ak2fg1ha7dkl43hlk3h55364", 0L) + ((inSeconds * 60) * 60) * 1000
            if (now > gracePeriodEnd)
            {
                AnalyticsLogger.logEvent("grace_period_over", Pair("purchase_type", purchaseType))
            } else
            {
                AnalyticsLogger.logEvent("inside_grace_period", Pair("purchase_type", purchaseType))
            }
            return now > gracePeriodEnd
        }
    }

    /**
     * Re-reads every mirrored field from AppPrefs, discarding unsaved field changes. It also
     * stores the current band levels again as a new mutable list.
     */
    fun reloadSettings()
    {
        bassBoostEnabled = AppPrefs.isLoudnessEnabled
        app.settings.AppPrefs.setBandLevels(AppPrefs.bandLevels.toMutableList())
        selectedPresetIndex = AppPrefs.selectedBand
        customBandsActive = AppPrefs.isVirtualizerEnabled
        eqEnabled = AppPrefs.isCompactModeEnabled
        virtualizerStrength = AppPrefs.basicLevel
        channelBalEnabled = AppPrefs.isEqualizerEnabled
        bassBoostStrength = AppPrefs.kneeLevel
        reverbEnabled = AppPrefs.isReverbEnabled
        bassLevel = AppPrefs.thresholdLevel
        virEnabled = AppPrefs.isAutoRestoreEnabled
        loudnessRatioEnabled = AppPrefs.isDefaultEnabled
        channelBalVisible = AppPrefs.isDeviceSupported
        volumeEnabled = AppPrefs.isNotificationEnabled
        virtualizerLevel = AppPrefs.totalPresets
        loudnessEnabled = AppPrefs.isBassBoostAvailable
        reverbLevel = AppPrefs.ratioLevel
    }

    /**
     * Writes loudnessEnabled and reverbLevel under their own keys; saveAllSettings calls it as one
     * of its steps.
     */
    fun saveReverbSettings()
    {
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "5kj24h5lk43j5hj43l5", loudnessEnabled)
        PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "lj5643lk52435jl4kj", reverbLevel)
    }

    /**
     * Writes every mirrored field back. Some go through AppPrefs setters and others go through the
     * helper writers under direct keys. Callers such as onNoOfBandChanged and
     * onPresetFromMenuSelected change fields first and then call this, so stored values match the
     * fields.
     */
    fun saveAllSettings()
    {
        AppPrefs.setLoudnessEnabled(bassBoostEnabled)
        AppPrefs.setBandLevels(AppPrefs.bandLevels)
        AppPrefs.setSelectedBand(selectedPresetIndex)
        AppPrefs.setVirtualizerEnabled(customBandsActive)
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "k4h54l5h23j5lh", eqEnabled)
        PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "kjl356j53l6", virtualizerStrength)
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "kjh5234k5h425klh", channelBalEnabled)
        PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "h43k25j4hjk24354", bassBoostStrength)
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "kj34h5g432hk524g35k3", reverbEnabled)
        PaddingInsetsListener.putFloatPreference(AppPrefs.prefs, "jl4k5jkl4325j4l5", bassLevel)
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "nk5j4h36jh4jh4jh42", virEnabled)
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "g342k5jh45kjgk", volumeEnabled)
        AppPrefs.prefs.edit {
            putInt("kj54l3kj4l5j342l5j", virtualizerLevel)
        }
        saveReverbSettings()
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "8gdf0g8sfgsdg", loudnessRatioEnabled)
    }

    /**
     * Marks the rate-me prompt as shown whether or not it was accepted. On acceptance it logs
     * whole minutes since the stored launch time; Long division truncates, so a gap of 90.8
     * minutes logs "90".
     */
    fun onRateMeShown(accepted: Boolean)
    {
        JsonBitmapInfoAdapter.putBooleanPref(AppPrefs.prefs, "enable_rate_me", true)
        if(accepted)
        {
            val minsAfterLaunch = (System.currentTimeMillis() - AppPrefs.prefs.getLong("539584hfsjdhfj2342dsf", 0L)) / DateUtils.MINUTE_IN_MILLIS
            AnalyticsLogger.logEvent("rating_on_play_store", Pair("mins_after_launch", minsAfterLaunch.toString()))
        }
    }

    /**
     * Kotlin runs property initializers and this block in source order, so equalizerStore already
     * exists here. profileName must be assigned before updateCurrentProfileName launches, because
     * that coroutine writes to it.
     */
    init
    {
        val showRateMe = AppPrefs.prefs.getBoolean("enable_rate_me", false)
        val isFirstLaunch = !AppPrefs.prefs.getBoolean("DFljsDLSjfSDLkjf324", false)
        val isProVersion = AppPrefs.isProUnlocked()

        // The equalizer title is shown only until updateCurrentProfileName's coroutine replaces
        // it.
        profileName = MutableStateFlow(appContext.getString(R.string.equalizer))
        profileNameState = profileName
        profileNameFlow = MutableStateFlow(false)
        profileNameFlowState = profileNameFlow
        actionChannel = MutableSharedFlow()

        val preset = equalizerStore.bandsFlow.asLiveData()
        val names = equalizerStore.namesFlow.asLiveData()
        eqStateFlow = equalizerStore.autoApplyFlow.asLiveData()
        presetStateFlow = equalizerStore.combinedFlow.asLiveData()

        updateCurrentProfileName()
    }

    /**
     * Converts the sheet value to a stored level by multiplying by 100 and rounding, so 2.35
     * becomes 235. The level is compared with the band's current value, taken from the selected
     * built-in preset or from the custom levels. An equal value returns early, so nothing is
     * stored or emitted. Otherwise the band becomes custom and its level is stored.
     */
    fun onEqSliderValueChangedFromSheet(position: Int, progress: Double)
    {
        val level = (progress * 100).roundToInt()
        val setLevel: Int
        if(!customBandsActive)
        {
            setLevel = getBandPresets()[selectedPresetIndex].bands[position].toInt()
            if (setLevel == level)
            {
                return
            }
        } else
        {
            setLevel = AppPrefs.bandLevels[position].toInt()
            if (setLevel == level)
            {
                return
            }
        }

        // Coming from a built-in preset: copy its bands into the custom band levels
        if(!customBandsActive)
        {
            // This must run before selectedPresetIndex moves to the custom entry, because it
            // indexes the preset list by the old selection.
            app.settings.AppPrefs.setBandLevels(getBandPresets()[selectedPresetIndex].bands.toMutableList())
            app.settings.AppPrefs.setBandLevels(AppPrefs.bandLevels)
        }

        // Select the last (custom) entry of the preset list
        selectedPresetIndex = getBandPresets().size - 1
        app.settings.AppPrefs.setSelectedBand(selectedPresetIndex)
        customBandsActive = true
        AppPrefs.setVirtualizerEnabled(true)

        val bandLevels = AppPrefs.bandLevels.toMutableList()
        bandLevels[position] = level
        app.settings.AppPrefs.setBandLevels(bandLevels)

        viewModelScope.launch {
            // The event carries bassBoostEnabled, the field that shouldUpdatePreset compares with
            // the preset's eqSwitch.
            actionChannel.emit(EqualizerAction.UpdateEqEnabledState(bassBoostEnabled))
        }

        // Only the first edit after a preset is chosen sets the flag and refreshes the name; later
        // edits skip both.
        if(!hasPendingUpdate())
        {
            setPendingUpdate(true)
            updateCurrentProfileName()
        }
    }

    /**
     * Only opens a value dialog and changes no state. The band's current level comes from the
     * custom levels or the selected preset and is shown one decimal place at a time. The dialog's
     * range is minGain to maxGain after the same conversion, with a 0.1 step and gainSteps passed
     * through.
     */
    fun onEqSliderGainClicked(position: Int, gainSteps: Int)
    {
        val bandLevels = if(customBandsActive)
        {
            AppPrefs.bandLevels
        } else
        {
            getBandPresets()[selectedPresetIndex].bands
        }

        val level = EqualizerUtils.roundToOneDecimal(bandLevels[position].toInt())
        val textDialogInitModel = ValueDialogFragment.ValueInitModel(
            ValueDialogFragment.ValueType.VALUE_DB,
            level,
            EqualizerUtils.roundToOneDecimal(minGain),
            EqualizerUtils.roundToOneDecimal(maxGain),
            0.1,
            true,
            gainSteps,
            0.0
        )

        viewModelScope.launch {
            actionChannel.emit(EqualizerAction.OpenSetValueDialog(textDialogInitModel))
        }
    }

    /**
     * Touching a band leaves a built-in preset: its bands become the custom levels, and the custom
     * entry of the preset list is selected.
     */
    fun onStartTouchingEqSlider()
    {
        if(!customBandsActive)
        {
            // This is read with the old selectedPresetIndex, so it must come before the index
            // moves to the custom entry.
            AppPrefs.setBandLevels(getBandPresets()[selectedPresetIndex].bands)
        }
        selectedPresetIndex = getBandPresets().size - 1
        AppPrefs.setSelectedBand(selectedPresetIndex)
        customBandsActive = true
        AppPrefs.setVirtualizerEnabled(true)
    }

    /**
     * A band moved on the equalizer view (0..1 per band): the service gets it at once, and the
     * levels are stored once the moves pause for 200 ms.
     */
    fun onEqSliderMoved(values: List<Float>)
    {
        // One coroutine is started for every move and never cancelled. Only the save job below is
        // replaced, and cancelling it is cooperative, so it takes effect only at the job's
        // suspension points.
        viewModelScope.launch {
            eqSliderChanged(values)
        }
        presetSaveJob?.cancel()
        presetSaveJob = viewModelScope.launch {
            onEqSliderChanged(values)
        }
    }

    /**
     * Uses 5 bands when the stored flag is set or the device runs below Android P (API 28).
     * Otherwise it parses the stored string, defaulting to "10"; a non-numeric stored string makes
     * toInt throw NumberFormatException. Five effect switches are then turned off and saved, and
     * DisableEffects is emitted before RefreshBands from one coroutine, so collectors see them in
     * that order.
     */
    fun onNoOfBandChanged()
    {
        val isAlreadyLaunched = AppPrefs.prefs.getBoolean("j41kjl5jh635j6h354j", false)
        bandCount = if(isAlreadyLaunched || Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        {
            5
        } else
        {
            AppPrefs.prefs.getString("mn4l25j2345h", "10")?.toInt() ?: 10
        }
        reverbEnabled = false
        volumeEnabled = false
        eqEnabled = false
        bassBoostEnabled = false
        channelBalEnabled = false
        saveAllSettings()
        viewModelScope.launch {
            actionChannel.emit(EqualizerAction.DisableEffects)
            actionChannel.emit(EqualizerAction.RefreshBands)
        }
    }

    /**
     * The list is rebuilt from bandCount on every call, so callers that index it more than once
     * get a fresh list each time.
     */
    fun getBandPresets(): ArrayList<EqualizerPreset>
    {
        return app.settings.EqualizerUtils.getPresets(bandCount)
    }

    /**
     * Shows the positive side's remaining share. Any reverbLevel at or below zero shows "100%";
     * 0.25 gives 100 - 25 = "75%".
     */
    fun getLoudnessLabel(): String
    {
        val value = if(reverbLevel <= 0f)
        {
            100
        } else
        {
            100 - (reverbLevel * 100).roundToInt()
        }
        return value.toString() + "%"
    }

    /**
     * Mirror of getLoudnessLabel for the negative side: -0.4 gives "60%", while zero or above
     * shows "100%". At most one of the two labels falls below 100 at a time.
     */
    fun getLoudnessLabelNegative(): String
    {
        val value = if(reverbLevel >= 0f)
        {
            100
        } else
        {
            100 - ((-reverbLevel) * 100).roundToInt()
        }
        return value.toString() + "%"
    }

    fun onEffectSettingsChanged()
    {
        AnalyticsLogger.logEvent("on_effect_settings_changed")

        viewModelScope.launch {
            runEffectUpdate()
        }
    }

    /**
     * EnableEffects is sent if any of the six switches is on, otherwise DisableEffects.
     * virEnabled, channelBalVisible and customBandsActive do not count.
     */
    suspend fun runEffectUpdate()
    {
        if (bassBoostEnabled || channelBalEnabled || reverbEnabled || eqEnabled || volumeEnabled || loudnessEnabled)
        {
            actionChannel.emit(EqualizerAction.EnableEffects)
        } else
        {
            actionChannel.emit(EqualizerAction.DisableEffects)
        }
    }

    /**
     * Runs asynchronously, so profileName changes some time after the call. It takes one value
     * from the preset flow. A missing preset shows the add-custom-preset text, and a changed one
     * shows the preset name inside the preset_updated text.
     */
    fun updateCurrentProfileName()
    {
        viewModelScope.launch {
            val presetId = getSelectedPresetId()
            val preset = equalizerStore.presetDao.observePresetById(presetId).first()
            if(preset == null)
            {
                profileName.value = appContext.getString(R.string.add_custom_preset)
                return@launch
            }
            val shouldUpdate = shouldUpdatePreset()
            if(!shouldUpdate)
            {
                profileName.value = preset.presetName
            } else
            {
                val name = appContext.getString(R.string.preset_updated, preset.presetName)
                profileName.value = name
            }
        }
    }

    /**
     * A set pending flag decides the result without a database read. Otherwise the stored preset's
     * switches are compared with the fields, using the same pairing as onPresetFromMenuSelected:
     * eqSwitch with bassBoostEnabled, virSwitch with eqEnabled, and so on. The reverb pair counts
     * only when virEnabled is on, and the channel balance pair only when channelBalVisible is on.
     * The preset position counts only for built-in presets. Slider values are never compared, and
     * a missing preset gives false.
     */
    suspend fun shouldUpdatePreset(): Boolean
    {
        if(hasPendingUpdate())
        {
            return true
        }
        val id = getSelectedPresetId()
        val preset = equalizerStore.presetDao.observePresetById(id).first()
        if(preset != null)
        {
            val isCustomPresetUpdated = preset.eqSwitch != bassBoostEnabled || preset.bbSwitch != channelBalEnabled
                    || preset.loudSwitch != reverbEnabled || preset.virSwitch != eqEnabled
                    || (virEnabled && ((virEnabled && preset.reverbSwitch != volumeEnabled)))
                    || (channelBalVisible && ((channelBalVisible && preset.channelBalSwitch != loudnessEnabled)))
                    || (preset.customSelected != customBandsActive || (!customBandsActive && preset.spinnerPos != selectedPresetIndex))
            return isCustomPresetUpdated
        }
        return false
    }

    /**
     * Copies the chosen preset into the fields, writes four slider values directly to preferences,
     * and saves everything. The coroutine then sends the processing message, then the snackbar,
     * then the effect state. saveSelectedPresetId runs right after the launch, not after the
     * coroutine finishes.
     */
    fun onPresetFromMenuSelected(item: CustomPreset)
    {
        eqEnabled = item.virSwitch
        virtualizerStrength = item.virSlider
        channelBalEnabled = item.bbSwitch
        bassBoostStrength = item.bbSlider
        reverbEnabled = item.loudSwitch
        bassLevel = item.loudSlider
        setLoudnessLevel(item.attackTimeSlider)
        setBassBoostLevel(item.releaseTimeSlider)
        setReverbLevel(item.ratioSlider)
        setChannelBalLevel(item.thresholdSlider)
        bassBoostEnabled = item.eqSwitch
        app.settings.AppPrefs.setBandLevels(item.eqSliders)
        selectedPresetIndex = item.spinnerPos
        customBandsActive = item.customSelected
        volumeEnabled = item.reverbSwitch
        virtualizerLevel = item.reverbSlider
        loudnessEnabled = item.channelBalSwitch
        reverbLevel = item.channelBalSlider

        saveAllSettings()
        AnalyticsLogger.logEvent("on_preset_from_menu_selected")

        viewModelScope.launch {
            actionChannel.emit(EqualizerAction.ShowProcessingMessage)
            val customPresetMessage = appContext.getString(R.string.selecting_custom_preset_for_app, item.presetName)
            actionChannel.emit(EqualizerAction.ShowSnackBar(customPresetMessage))
            runEffectUpdate()
        }

        saveSelectedPresetId(item.presetId)
    }

    /**
     * The pending flag is cleared before the name refresh, so the new preset is first shown by its
     * plain name unless the fields already differ from it.
     */
    fun saveSelectedPresetId(id: Int)
    {
        setPendingUpdate(false)
        AppPrefs.prefs.edit {
            putInt("a23jlk324j2lk5j34k5", id)
        }
        updateCurrentProfileName()
    }

    fun getPresetFlow(id: Int): Flow<CustomPreset?>
    {
        return equalizerStore.presetDao.observePresetById(id)
    }

    /**
     * A given preset is saved as it is and title is ignored. Otherwise a snapshot of the current
     * fields and stored levels is built; the constructor takes its arguments by position, so their
     * order must match CustomPreset's parameters. bands is passed to savePreset as it is.
     */
    fun openPresetDialog(title: String, bands: ArrayList<Int>, preset: CustomPreset?)
    {
        val presetToSave = preset ?: CustomPreset(
            title,
            virtualizerStrength,
            bassBoostStrength,
            bassLevel,
            AppPrefs.bandLevels,
            selectedPresetIndex,
            eqEnabled,
            channelBalEnabled,
            reverbEnabled,
            bassBoostEnabled,
            customBandsActive,
            volumeEnabled,
            virtualizerLevel,
            loudnessEnabled,
            reverbLevel,
            AppPrefs.gainLevel,
            AppPrefs.balanceLevel,
            AppPrefs.customGain,
            AppPrefs.stereoWidth
        )

        viewModelScope.launch {
            savePreset(presetToSave, bands)
        }
    }

    /**
     * Events the view model sends to the view: objects are signals with no data, and data classes
     * carry the values to show. ShowSnackBar uses the short duration unless a length is given.
     */
    sealed class EqualizerAction
    {
        object EnableEffects : EqualizerAction()
        object DisableEffects : EqualizerAction()
        object ShowProcessingMessage : EqualizerAction()
        object ShowLoadingState : EqualizerAction()

        object ShowEqualizerMenu : EqualizerAction()
        data class ToggleReverbVisibility(val reverbVisibility: Boolean) : EqualizerAction()
        data class ToggleVolumeVisibility(val volumeVisibility: Boolean) : EqualizerAction()
        data class ToggleChannelBalVisibility(val channelBalVisible: Boolean) : EqualizerAction()

        object ShowPresetList : EqualizerAction()
        data class EditCustomPreset(val presetId: Int) : EqualizerAction()

        data class ShowSnackBar(
            val message: String,
            val length: Int = Snackbar.LENGTH_SHORT
        ) : EqualizerAction()

        data class ShowShareSheet(val text: String) : EqualizerAction()

        object ShowSaveDialog : EqualizerAction()

        object ResetPresetSelection : EqualizerAction()
        data class UpdateBassBoostEnabledState(val bBSwitch: Boolean) : EqualizerAction()
        data class UpdateChannelBalEnabledState(val channelBalSwitch: Boolean) : EqualizerAction()
        data class UpdateEqEnabledState(val eqSwitch: Boolean) : EqualizerAction()
        data class UpdateLoudnessEnabledState(val loudnessSwitch: Boolean) : EqualizerAction()
        data class UpdateReverbEnabledState(val reverbSwitch: Boolean) : EqualizerAction()
        data class UpdateVirEnabledState(val virSwitch: Boolean) : EqualizerAction()

        data class UpdateEqWithPreset(val position: Int) : EqualizerAction()
        data class UpdateLoudnessEffectRatioLabel(val label: String) : EqualizerAction()
        data class UpdateLoudnessEffectThresholdLabel(val label: String) : EqualizerAction()
        data class UpdateLoudnessEffectReleaseTimeLabel(val label: String) : EqualizerAction()
        data class UpdateLoudnessEffectAttackTimeLabel(val label: String) : EqualizerAction()
        data class UpdateLoudnessEffectLabel(val label: String) : EqualizerAction()

        data class UpdateEqEffectSlider(val values: List<Float>) : EqualizerAction()
        data class UpdateLoudnessEffectRatioSlider(val level: Float) : EqualizerAction()
        data class UpdateLoudnessEffectThresholdSlider(val level: Float) : EqualizerAction()
        data class UpdateLoudnessEffectReleaseTimeSlider(val level: Float) : EqualizerAction()
        data class UpdateLoudnessEffectAttackTimeSlider(val level: Float) : EqualizerAction()
        data class UpdateLoudnessEffectSlider(val level: Float) : EqualizerAction()

        data class UpdateChannelBalSlider(val level: Float) : EqualizerAction()
        data class UpdateBassBoostEffectSlider(val level: Float) : EqualizerAction()
        data class UpdateBassBoostEffectLabel(val label: String) : EqualizerAction()
        data class UpdateVirEffectSlider(val level: Float) : EqualizerAction()
        data class UpdateVirEffectLabel(val label: String) : EqualizerAction()
        data class UpdateReverbEffectSlider(val level: Int) : EqualizerAction()

        data class OpenActionBottomSheet(val title: String, val description: String, val menuItems: List<CardItem>) : EqualizerAction()
        data class OpenSetValueDialog(val initModel: ValueDialogFragment.ValueInitModel) : EqualizerAction()

        object RefreshBands : EqualizerAction()
    }
}
