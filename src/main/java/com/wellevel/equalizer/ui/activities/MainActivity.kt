/*
 * Runs the main settings screen: each effect card keeps its value in the view model and in
 * AppPrefs, and the screen hands those values on to a bound ForegroundService. A user change
 * always takes one path: the listener stores the value, markPendingUpdate flags the profile as
 * edited, and a suspend hook runs on the view model's scope. The public update*Ui and setup*Effect
 * functions work the other way, redrawing cards from stored values and launching coroutine
 * classes, through coroutineBlock, that pass one value at a time to the service. The fromUser
 * checks and the userTouchingEq and userSeekingVolume flags keep those redraws from being stored
 * again as changes. onCreate must inflate the binding and fetch the AudioManager before setupViews
 * runs, and screens started for a result come back through onResultOk.
 */
package com.wellevel.equalizer.ui.activities

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.database.ContentObserver
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.binding.MainBinding
import app.equalizer.AudioDevice
import app.equalizer.CustomPreset
import app.equalizer.viewmodel.ActivityClickListener
import app.equalizer.viewmodel.ActivityJobStarter
import app.equalizer.viewmodel.BassBoostEffectCoroutine
import app.equalizer.viewmodel.BillingSetupListener
import app.equalizer.viewmodel.EqualizerResetClickListener
import app.equalizer.viewmodel.EqualizerViewModel
import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import app.equalizer.viewmodel.FeedbackClickListener
import app.equalizer.viewmodel.FrequencyLabelFormatter
import app.equalizer.viewmodel.GainLabelFormatter
import app.equalizer.viewmodel.GainsUpdateCoroutine
import app.equalizer.viewmodel.MainActivityCallback
import app.equalizer.viewmodel.MainDismissListener
import app.equalizer.viewmodel.MidSeekBarListener
import app.equalizer.viewmodel.MultiActionClickListener
import app.equalizer.viewmodel.NotificationAccessDialogListener
import app.equalizer.viewmodel.ObserversSetupCoroutine
import app.equalizer.viewmodel.PermissionRequestClickListener
import app.equalizer.viewmodel.PlaybackStateCoroutine
import app.equalizer.viewmodel.PresetChangedJob
import app.equalizer.viewmodel.PresetSelectListener
import app.equalizer.viewmodel.ProfileSearchClickListener
import app.equalizer.viewmodel.RatioBottomSheetJob
import app.equalizer.viewmodel.RatioSliderChangedJob
import app.equalizer.viewmodel.ReleaseTimeBottomSheetJob
import app.equalizer.viewmodel.ReleaseTimeSliderJob
import app.equalizer.viewmodel.ResetFlagExceptionHandler
import app.equalizer.viewmodel.ReverbCheckJob
import app.equalizer.viewmodel.SeekbarValueUpdate
import app.equalizer.viewmodel.ServiceEventRelay
import app.equalizer.viewmodel.ServiceFlagSync
import app.equalizer.viewmodel.ServiceSettingSync
import app.equalizer.viewmodel.ServiceStateSync
import app.equalizer.viewmodel.SessionStartClickListener
import app.equalizer.viewmodel.SettingsLinkClickListener
import app.equalizer.viewmodel.StateEffectCoroutine
import app.equalizer.viewmodel.TroubleshootClickListener
import app.equalizer.viewmodel.UserGuideClickListener
import app.equalizer.viewmodel.VirEffectSetup
import app.equalizer.viewmodel.VolumeSliderListener
import app.equalizer.viewmodel.channelBalCheckChanged
import app.equalizer.viewmodel.channelBalVisibilityChanged
import app.equalizer.viewmodel.eqCheckChanged
import app.equalizer.viewmodel.onAttackTimeSliderChanged
import app.equalizer.viewmodel.onAttackTimeValueChangedFromBottomSheet
import app.equalizer.viewmodel.onBackupRestored
import app.equalizer.viewmodel.onBassBoostCheckChanged
import app.equalizer.viewmodel.onBassBoostSliderChanged
import app.equalizer.viewmodel.onBassBoostValueChangedFromBottomSheet
import app.equalizer.viewmodel.onFrameDurationChanged
import app.equalizer.viewmodel.onLegacyModeChanged
import app.equalizer.viewmodel.onLimiterVisibilityChanged
import app.equalizer.viewmodel.onLoudnessCheckChanged
import app.equalizer.viewmodel.onLoudnessSliderChanged
import app.equalizer.viewmodel.onLoudnessValueChangedFromBottomSheet
import app.equalizer.viewmodel.onOnlyAttachToMusicPlayerModeChanged
import app.equalizer.viewmodel.onUriDataReceivedCoroutine
import app.equalizer.viewmodel.onVolumeVisibilityChanged
import app.equalizer.viewmodel.onVirBottomSheetCoroutine
import app.equalizer.viewmodel.onVirCheckChangedCoroutine
import app.equalizer.viewmodel.onVirSliderChangedCoroutine
import app.equalizer.viewmodel.queryInAppPurchases
import app.equalizer.viewmodel.querySubsPurchases
import app.equalizer.viewmodel.reverbSliderChanged
import app.equalizer.viewmodel.reverbVisibilityChanged
import app.equalizer.viewmodel.serviceConnected
import app.equalizer.viewmodel.serviceStoppedFromNotification
import app.equalizer.viewmodel.startTouchingEqSlider
import app.equalizer.viewmodel.thresholdSliderChanged
import app.equalizer.viewmodel.thresholdValueChangedFromBottomSheet
import app.events.MainActivityResultListener
import app.presets.BottomSheetFragment
import app.presets.ValueDialogFragment
import app.settings.AppPrefs
import app.settings.EqualizerUtils
import app.settings.acknowledgePurchase
import app.support.ActionClickListener
import app.support.ActionClickListener2
import app.support.MenuClickListener
import app.theme.ThemeStyles
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.wellevel.equalizer.R
import com.wellevel.equalizer.receivers.AlarmReceiver
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.backuprestore.BackupRestoreActivity
import com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist.ConnectedDeviceActivity
import com.wellevel.equalizer.ui.activities.stats.StatsActivity
import com.wellevel.equalizer.ui.activities.themechooser.ThemeChooserActivity
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity
import com.wellevel.equalizer.views.EqualizerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import v4.SignatureVerifier

/**
 * The main screen: the equalizer and the other effect cards. Every change is stored through the
 * view model, which sends the screen its actions (ObserversSetupCoroutine); the screen binds
 * ForegroundService and hands each change on to the effects of the running service.
 */
class MainActivity : AppCompatActivity(), ValueDialogFragment.ValueListener, ForegroundService.Listener {

    companion object {
        // Read by the listeners before they call into this activity; all are 0.
        const val INIT_MARKER = 0
        const val defaultFlags = 0
        const val DEFAULT_INDEX = 0
        const val sharedState = 0
        const val viewMode = 0
        const val requestCode = 0
        const val initToken = 0
        const val ZERO = 0
        const val w0 = 0

        /**
         * Item ids for the popup built in showMenu. They must stay distinct because the click
         * handler dispatches on them with a when; MENU_UPGRADE is only added for users without
         * pro, so its branch is only reachable then.
         */
        private const val MENU_STATS = 1
        private const val MENU_SETTINGS = 2
        private const val MENU_THEMES = 3
        private const val MENU_DEVICES = 4
        private const val MENU_BACKUP = 5
        private const val MENU_UPGRADE = 6
        private const val MENU_GUIDE = 7
    }

    /**
     * Created lazily by the viewModels delegate on first access. Its viewModelScope is where
     * nearly all change hooks run, so those hooks are not cancelled with lifecycleScope when this
     * activity is destroyed or recreated.
     */
    val viewModel: EqualizerViewModel by viewModels()

    /**
     * Set in onCreate before any other member reads it; every listener and update function reads
     * views through it, so none of them may run earlier.
     */
    lateinit var binding: MainBinding

    /** The bound service, null until it is connected. */
    @JvmField
    var foregroundService: ForegroundService? = null

    /**
     * Fetched in onCreate before setupViews, which reads the music stream's maximum volume from
     * it. Code that uses it still checks for null and falls back.
     */
    @JvmField
    var audioManager: AudioManager? = null

    /** Set while the user drags the volume slider, so volume changes do not move it meanwhile. */
    @JvmField
    var userSeekingVolume: Boolean = false

    /** The banner that the bottom sheet shows; null for pro users. */
    @JvmField
    var adaptiveBannerAd: AdView? = null

    /**
     * Created and connected in setupBilling. showInAppMessage and acknowledgePurchase use it, and
     * onDestroy ends its connection.
     */
    var billingClient: BillingClient? = null

    /**
     * Non-null only while the attached-app sheet is up. showBottomSheetMenu returns early while it
     * is set and onSheetDismissed clears it, so at most one sheet exists at a time.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Kept only so onDestroy can unregister the settings observer that setupViews registers.
     */
    private var volumeObserver: ContentObserver? = null
    /**
     * True between the equalizer view's start and stop tracking callbacks. Progress changes
     * arriving outside that window, such as those from updateEqUi, are ignored.
     */
    private var userTouchingEq = false
    /**
     * Registered in onCreate, as result launchers must be registered before the activity is
     * started. Settings, themes, backup and stats are started through it so their results reach
     * MainActivityResultListener.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * The int read in onCreate under the same key that onResultOk reads again; a different value
     * there makes the screen recreate. Defaults to 0 when nothing is stored.
     */
    private var themeColor = 0
    /** Settings' engine options as this screen last knew them: player apps only, update interval, legacy mode, limiter. */
    private var engineOptions = listOf<Any?>()

    /** A restore done in the backup screen: the settings are read again. */
    private val restoreReceiver = object : BroadcastReceiver() {
        // Arrives through LocalBroadcastManager for the action registered in onCreate, and takes
        // the same rereading path as a screen returning a result.
        override fun onReceive(context: Context?, intent: Intent?) = onResultOk()
    }

    /**
     * The connection passed to bindService in onCreate and released by unbindService in onDestroy.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The safe cast yields null for a binder of any other type; the function then returns
            // and foregroundService stays null.
            val boundService = (service as? ForegroundService.LocalBinder)?.getService() ?: return
            // The listener is set before the field is published and before the hook launches, so
            // service callbacks reach this screen from the moment the service is known.
            boundService.listener = this@MainActivity
            foregroundService = boundService
            // Launched only after foregroundService is set, so the hook runs with the connection
            // already in place.
            viewModel.viewModelScope.launch { viewModel.serviceConnected() }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Called when the service's process is lost. Callers then see null until the system
            // reconnects and onServiceConnected runs again.
            foregroundService = null
        }
    }

    /**
     * Order matters here: prefs first, then the theme and the snapshots read from prefs, then
     * super.onCreate, then the views, listeners, observers and connections.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come first: ThemeStyles and the reads just below use AppPrefs.prefs.
        AppPrefs.initialize(applicationContext)
        // Runs before super.onCreate and before the layout is inflated.
        ThemeStyles.apply(this)
        // Snapshot that onResultOk compares with a fresh read to decide whether to recreate the
        // screen.
        themeColor = AppPrefs.prefs.getInt("alf5sdj4lw5j30234j2l423", 0)
        // Snapshot of the four engine options; onResultOk compares a fresh read against it index
        // by index.
        engineOptions = readEngineOptions()
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val resultListener = MainActivityResultListener(this)
        // Each result is handed to MainActivityResultListener, which holds this activity.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> resultListener.onActivityResult(result) }
        // Needed before setupViews, which reads the music stream's maximum volume from it.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Listeners are attached first and refreshAllUi then fills the views from stored values;
        // the values it writes are not stored again because of the fromUser and userTouchingEq
        // checks.
        setupViews()
        refreshAllUi()
        // Started only after the views exist and show stored values.
        setupObservers()
        setupBilling()
        // Consent info is requested on every create. MainActivityCallback receives success, and
        // the failure callback does nothing.
        UserMessagingPlatform.getConsentInformation(this).requestConsentInfoUpdate(this,
            ConsentRequestParameters.Builder().build(), MainActivityCallback(this)) { }
        setupRateMe()
        // A launch from a shared-preset link imports it right away; onNewIntent covers links that
        // arrive while this screen is already alive.
        handleLink(intent)
        // BIND_AUTO_CREATE creates the service if it is not running; the connection then calls
        // onServiceConnected asynchronously.
        bindService(Intent(this, ForegroundService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
        AlarmReceiver.scheduleAlarms(this)
        // Paired with the unregister in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(restoreReceiver, IntentFilter("main_activity_broadcast"))
        // Back shows the exit sheet, with the banner for free users; its OK closes the screen.
        onBackPressedDispatcher.addCallback(this) { BottomSheetFragment().show(supportFragmentManager, "BottomSheetFragment") }
    }

    /**
     * A new intent for the running screen goes through the same link handling as the one seen in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLink(intent)
    }

    /**
     * Undoes what onCreate set up: the receiver, the volume observer, the service listener and
     * binding, and the billing connection.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(restoreReceiver)
        volumeObserver?.let { contentResolver.unregisterContentObserver(it) }
        // Cleared before unbinding, so a service that keeps running no longer calls into this
        // destroyed activity.
        foregroundService?.listener = null
        unbindService(serviceConnection)
        // Ends the connection started in setupBilling; a null client is skipped.
        billingClient?.endConnection()
        super.onDestroy()
    }

    private fun setupObservers() {
        // Runs on lifecycleScope, so the observers stop when the activity is destroyed.
        lifecycleScope.launch { ObserversSetupCoroutine() }
    }

    /** A shared-preset link (https://eq.presets.example/s/<key>) imports that preset. */
    private fun handleLink(intent: Intent?) {
        // Only intents with data continue; a plain start from the launcher carries none and
        // returns here.
        val uri: Uri = intent?.data ?: return
        // For the documented link form the segments are "s" and the key, e.g. ["s", "abc"] for a
        // path /s/abc.
        val segments = uri.pathSegments
        // The import runs with ResetFlagExceptionHandler in its coroutine context, on the view
        // model's scope rather than the activity's.
        viewModel.viewModelScope.launch(ResetFlagExceptionHandler(viewModel)) {
            viewModel.onUriDataReceivedCoroutine(segments)
        }
    }

    /**
     * Runs a suspend hook with the view model as its receiver on viewModelScope, so inside the
     * block this refers to the view model.
     */
    private fun launchInViewModel(block: suspend EqualizerViewModel.() -> Unit) {
        viewModel.viewModelScope.launch { viewModel.block() }
    }

    /** A change moves the profile away from the stored preset; the name shows that once. */
    private fun markPendingUpdate() {
        // The flag is written only on the first change after it was cleared; later changes leave
        // it as it is.
        if (!EqualizerViewModel.hasPendingUpdate()) {
            EqualizerViewModel.setPendingUpdate(true)
        }
        // The name is refreshed on every change, not only the first.
        viewModel.updateCurrentProfileName()
    }

    private fun setupViews() {
        binding.toolbar.setOnClickListener(ProfileSearchClickListener(0, this))
        binding.attachedInfo.setOnClickListener(MultiActionClickListener(0, this))
        binding.menuButton.setOnClickListener { showMenu(it) }

        // Equalizer
        binding.eqCard.title.setText(R.string.equalizer)
        // Each switch and slider listener below keeps the same order: store in the view model,
        // store in AppPrefs, mark the profile edited, then launch the view model hook.
        binding.eqCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.bassBoostEnabled = isChecked
            AppPrefs.setLoudnessEnabled(isChecked)
            markPendingUpdate()
            launchInViewModel { eqCheckChanged() }
        }
        // Names in preset order; PresetSelectListener and resetEqualizer address presets by these
        // same positions.
        val presetNames = viewModel.getBandPresets().map { it.name }
        binding.presetDropdown.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, presetNames))
        binding.presetDropdown.onItemClickListener = PresetSelectListener(this)
        binding.eqResetButton.setOnClickListener { resetEqualizer() }
        // Labels above and below each band come from the formatters, called per band index and
        // progress; the results are cast to String.
        binding.equalizerView.setTopTextValue { index, progress -> GainLabelFormatter().invoke(index, progress) as String }
        val frequencyLabels = FrequencyLabelFormatter(this)
        binding.equalizerView.setBottomTextValue { index, progress -> frequencyLabels.invoke(index, progress) as String }
        binding.equalizerView.setOnSeekbarListener(object : EqualizerView.SeekbarListener {
            override fun onProgressChanged(view: EqualizerView, progress: MutableList<Any?>, pressed: Boolean) {
                // Values set by the screen itself are not changes.
                if (!userTouchingEq) return
                // Each progress value arrives as Any? and is cast to Float before the view model
                // receives the whole list.
                viewModel.onEqSliderMoved(progress.map { it as Float })
            }

            override fun onStartTrackingTouch(view: View) {
                // Set before anything else so progress callbacks during this touch count as user
                // changes.
                userTouchingEq = true
                viewModel.onStartTouchingEqSlider()
                markPendingUpdate()
                launchInViewModel { startTouchingEqSlider() }
            }

            override fun onStopTrackingTouch(view: View) {
                // After release, progress written by redraws is ignored again.
                userTouchingEq = false
            }
        })

        // Bass boost
        binding.bassBoostCard.title.setText(R.string.main_bass_boost)
        binding.bassBoostCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.channelBalEnabled = isChecked
            AppPrefs.isEqualizerEnabled = isChecked
            markPendingUpdate()
            launchInViewModel { onBassBoostCheckChanged() }
        }
        binding.bassBoostSlider.setOnClickListener(SettingsLinkClickListener(0, this))
        // fromUser filters out values written by updateBassBoostUi, so only drags are stored and
        // marked as edits.
        binding.bassBoostSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.bassBoostStrength = value
                // The KTX edit block applies asynchronously by default, so the main thread does
                // not wait on disk.
                AppPrefs.prefs.edit { putFloat("h43k25j4hjk24354", value) }
                markPendingUpdate()
                launchInViewModel { onBassBoostSliderChanged(value) }
            }
        }

        // Virtualizer
        binding.virCard.title.setText(R.string.main_virtualizer)
        binding.virCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.eqEnabled = isChecked
            AppPrefs.isCompactModeEnabled = isChecked
            markPendingUpdate()
            launchInViewModel { onVirCheckChangedCoroutine() }
        }
        binding.virSlider.setOnClickListener(PermissionRequestClickListener(this, 0))
        // Same pattern as bass boost: only user drags are stored and forwarded.
        binding.virSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.virtualizerStrength = value
                AppPrefs.prefs.edit { putFloat("kjl356j53l6", value) }
                markPendingUpdate()
                launchInViewModel { onVirSliderChangedCoroutine(value) }
            }
        }

        // Loudness and its limiter
        binding.loudnessCard.title.setText(R.string.main_loudness)
        binding.loudnessCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.reverbEnabled = isChecked
            AppPrefs.isReverbEnabled = isChecked
            markPendingUpdate()
            launchInViewModel { onLoudnessCheckChanged() }
        }
        binding.loudnessSlider.setOnClickListener(ActionClickListener(this, 1))
        // Only drags are stored; the value goes to both the view model and AppPrefs.preampLevel.
        binding.loudnessSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                viewModel.bassLevel = value
                AppPrefs.preampLevel = value
                markPendingUpdate()
                launchInViewModel { onLoudnessSliderChanged(value) }
            }
        }
        binding.loudnessThresholdSlider.setOnClickListener(ActionClickListener2(1, this))
        binding.loudnessThresholdSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                AppPrefs.prefs.edit { putFloat("jlhj47khg41h23g", value) }
                markPendingUpdate()
                launchInViewModel { thresholdSliderChanged(value) }
            }
        }
        binding.loudnessRatioSlider.setOnClickListener(app.support.MultiActionClickListener(1, this))
        binding.loudnessRatioSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                AppPrefs.prefs.edit { putFloat("lj46lj74l6kj", value) }
                markPendingUpdate()
                // Inside launchInViewModel this is the view model, so the job receives it along
                // with the new value.
                launchInViewModel { RatioSliderChangedJob(this, value).run() }
            }
        }
        binding.loudnessAttackTimeSlider.setOnClickListener(MenuClickListener(1, this))
        binding.loudnessAttackTimeSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // Written through the view model's static setter rather than the instance; the
                // release-time slider below does the same.
                EqualizerViewModel.setLoudnessLevel(value)
                markPendingUpdate()
                launchInViewModel { onAttackTimeSliderChanged(value) }
            }
        }
        binding.loudnessReleaseTimeSlider.setOnClickListener(app.equalizer.viewmodel.ActionClickListener(this, 0))
        binding.loudnessReleaseTimeSlider.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                EqualizerViewModel.setBassBoostLevel(value)
                markPendingUpdate()
                launchInViewModel { ReleaseTimeSliderJob(this, value).run() }
            }
        }

        // Reverb: the slider picks one of the view model's room presets.
        binding.reverbCard.title.setText(R.string.main_reverb)
        binding.reverbCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.volumeEnabled = isChecked
            AppPrefs.isNotificationEnabled = isChecked
            markPendingUpdate()
            launchInViewModel { ReverbCheckJob(this).run() }
        }
        // The reverb slider moves over indexes into bandLabels; with step 1 and seven labels it
        // runs 0 to 6.
        binding.seekbar.seekbar.valueTo = (viewModel.bandLabels.size - 1).toFloat()
        binding.seekbar.seekbar.stepSize = 1f
        binding.seekbar.seekbar.addOnChangeListener { _, value, fromUser ->
            if (fromUser) {
                // With step 1 every value is whole, so 3.0f becomes preset 3.
                val preset = value.toInt()
                viewModel.virtualizerLevel = preset
                AppPrefs.prefs.edit { putInt("kj54l3kj4l5j342l5j", preset) }
                markPendingUpdate()
                launchInViewModel { reverbSliderChanged(preset) }
            }
        }

        // Channel balance
        binding.channelBalCard.title.setText(R.string.main_channel_balance)
        binding.channelBalCard.setOnSwitchCheckedChangeListener { _, isChecked ->
            viewModel.loudnessEnabled = isChecked
            AppPrefs.isBassBoostEnabled = isChecked
            markPendingUpdate()
            launchInViewModel { channelBalCheckChanged() }
        }
        binding.channelBalSeekbar.setOnSeekbarListener(MidSeekBarListener(this))
        binding.channelBalResetButton.setOnClickListener(EqualizerResetClickListener(0, this))

        // Volume of the music stream
        val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 1
        binding.volumeSeekbar.title.setText(R.string.main_volume)
        binding.volumeSeekbar.seekbar.addOnChangeListener(VolumeSliderListener(this, maxVolume))
        binding.volumeSeekbar.seekbar.addOnSliderTouchListener(object : com.google.android.material.slider.Slider.OnSliderTouchListener {
            override fun onStartTrackingTouch(slider: com.google.android.material.slider.Slider) {
                userSeekingVolume = true
            }

            override fun onStopTrackingTouch(slider: com.google.android.material.slider.Slider) {
                userSeekingVolume = false
            }
        })
        // Receives each new volume from the observer below, together with the maximum read above.
        val volumeUpdater = ActivityJobStarter(this, maxVolume)
        // Its Handler on the main looper delivers onChange on the main thread.
        val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                // The callback carries no value, so the current stream volume is read each time; 0
                // without an AudioManager.
                volumeUpdater.launchJob(audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)
            }
        }
        // With descendants included it fires for any change under system settings, not only
        // volume, so the same volume may be passed on more than once.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
        // Kept for the unregister in onDestroy.
        volumeObserver = observer
    }

    /** Reset selects the built-in flat preset, as picking it from the list does. */
    private fun resetEqualizer() {
        // The flat preset is the first whose gains are all 0; the click then goes through
        // PresetSelectListener as if that row had been picked in the dropdown.
        val flat = viewModel.getBandPresets().indexOfFirst { it.gains.all { gain -> gain == 0 } }
        PresetSelectListener(this).onItemClick(null, binding.presetDropdown, flat, flat.toLong())
    }

    private fun showMenu(anchor: View) {
        // Built anew on every tap, so the upgrade entry reflects the pro flag at that moment.
        val popup = PopupMenu(this, anchor)
        popup.menu.add(0, MENU_STATS, 0, R.string.stats)
        popup.menu.add(0, MENU_SETTINGS, 1, R.string.main_settings)
        popup.menu.add(0, MENU_THEMES, 2, R.string.main_themes)
        popup.menu.add(0, MENU_DEVICES, 3, R.string.main_connected_devices)
        popup.menu.add(0, MENU_BACKUP, 4, R.string.main_backup_restore)
        if (!AppPrefs.isProUnlocked()) {
            popup.menu.add(0, MENU_UPGRADE, 5, R.string.main_upgrade)
        }
        popup.menu.add(0, MENU_GUIDE, 6, R.string.main_user_guide)
        // Every click returns true, marking it handled; an id outside the when does nothing.
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Stats goes through ActivityClickListener with kind 1 rather than being started
                // here.
                MENU_STATS -> ActivityClickListener(1, this).onClick(anchor)
                // Settings, themes and backup use the result launcher so their results are
                // handled; devices and upgrade are started without one.
                MENU_SETTINGS -> resultLauncher.launch(Intent(this, SettingsActivity::class.java))
                MENU_THEMES -> resultLauncher.launch(Intent(this, ThemeChooserActivity::class.java))
                MENU_DEVICES -> startActivity(Intent(this, ConnectedDeviceActivity::class.java))
                MENU_BACKUP -> resultLauncher.launch(Intent(this, BackupRestoreActivity::class.java))
                MENU_UPGRADE -> startActivity(Intent(this, UpgradeActivity::class.java))
                MENU_GUIDE -> UserGuideClickListener(this).onClick(anchor)
            }
            true
        }
        popup.show()
    }

    /** The rate-me prompt shows from the second start on, until it has been answered once. */
    private fun setupRateMe() {
        val prefs = AppPrefs.prefs
        // One counter object shared by both buttons' listeners, so they work on the same step
        // value.
        val step = Ref.IntRef()
        binding.feedbackButton.setOnClickListener(FeedbackClickListener(step, this))
        binding.troubleshootButton.setOnClickListener(TroubleshootClickListener(0, step, this))
        // First start: started is false, the panel is hidden and the flag is written. Second
        // start: started is true and answered false, so the panel shows. Once answered is true it
        // stays hidden.
        val answered = prefs.getBoolean("enable_rate_me", false)
        val started = prefs.getBoolean("DFljsDLSjfSDLkjf324", false)
        binding.troubleshootPanel.visibility = if (!answered && started) View.VISIBLE else View.GONE
        if (!started) {
            prefs.edit { putBoolean("DFljsDLSjfSDLkjf324", true) }
        }
    }

    // ---- What the observers call ------------------------------------------------------------

    fun refreshAllUi() {
        // Redraws every card from stored values in a fixed order, then sets the attached-app
        // label.
        updateEqUi()
        updateBassBoostUi()
        updateVirUi()
        updateEffectSliders()
        updateVirtualizerUi()
        updateBalanceUi()
        setupVolumeControl()
        binding.attachedInfo.text = getString(R.string.main_attached_to, attachedAppName())
    }

    /** The bands shown are the stored levels in custom mode, else the selected preset's. */
    fun updateEqUi() {
        val presets = viewModel.getBandPresets()
        // An index outside the list falls back to the last preset, e.g. index 5 with three presets
        // shows the third; the list must hold at least one preset.
        val selected = presets.getOrElse(viewModel.selectedPresetIndex) { presets.last() }
        val levels = if (viewModel.customBandsActive) AppPrefs.bandLevels else selected.bands
        binding.eqCard.isEnabled = viewModel.bassBoostEnabled
        binding.presetDropdown.setText(selected.name, false)
        // Maps each stored level to the view's progress: -1500 gives 0, 0 gives 0.5 and 1500 gives
        // 1.
        binding.equalizerView.setProgressList(levels.map { (it + 1500) / 3000f })
    }

    fun updateBassBoostUi() {
        binding.bassBoostCard.isEnabled = viewModel.channelBalEnabled
        // Clamped because a Material slider rejects a value outside its range; the label still
        // shows the unclamped strength.
        binding.bassBoostSlider.seekbar.value = viewModel.bassBoostStrength.coerceIn(0f, 1f)
        binding.bassBoostSlider.seekbarValueText.text = EqualizerUtils.formatPercent(viewModel.bassBoostStrength)
    }

    fun updateVirUi() {
        binding.virCard.isEnabled = viewModel.eqEnabled
        binding.virSlider.seekbar.value = viewModel.virtualizerStrength.coerceIn(0f, 1f)
        binding.virSlider.seekbarValueText.text = EqualizerUtils.formatPercentage(viewModel.virtualizerStrength)
    }

    /** The loudness card; the four limiter sliders show only with the advanced limiter setting. */
    fun updateEffectSliders() {
        binding.loudnessCard.isEnabled = viewModel.reverbEnabled
        binding.loudnessSlider.seekbar.value = viewModel.bassLevel.coerceIn(0f, 1f)
        binding.loudnessSlider.seekbarValueText.text = EqualizerUtils.formatDecibels(viewModel.bassLevel)
        binding.loudnessThresholdSlider.seekbar.value = AppPrefs.getThreshold().coerceIn(0f, 1f)
        // Threshold is stored as 0..1 and shown as -90..0 dB: 0.5 shows -45.0dB, 1 shows 0.0dB.
        binding.loudnessThresholdSlider.seekbarValueText.text = "%.1fdB".format(AppPrefs.getThreshold() * 90f - 90f)
        binding.loudnessRatioSlider.seekbar.value = AppPrefs.customGain.coerceIn(0f, 1f)
        // Ratio is stored as 0..1 and shown as 1..10 rounded to one decimal: 0.5 gives 5.5, and
        // 0.33 gives 3.97, shown as 4.0.
        binding.loudnessRatioSlider.seekbarValueText.text = (Math.round((AppPrefs.customGain * 9f + 1f) * 10) / 10.0).toString()
        binding.loudnessAttackTimeSlider.seekbar.value = AppPrefs.attackTime.coerceIn(0f, 1f)
        binding.loudnessAttackTimeSlider.seekbarValueText.text = EqualizerUtils.formatShortDurationMs(AppPrefs.attackTime)
        binding.loudnessReleaseTimeSlider.seekbar.value = AppPrefs.balanceLevel.coerceIn(0f, 1f)
        binding.loudnessReleaseTimeSlider.seekbarValueText.text = EqualizerUtils.formatLongDurationMs(AppPrefs.balanceLevel)
        // Visibility is only applied while the loudness switch flag is on; while it is off the
        // four sliders keep whatever visibility they last had.
        val limiterVisibility = if (AppPrefs.prefs.getBoolean("yi63u56yio36i", false)) View.VISIBLE else View.GONE
        if (viewModel.reverbEnabled) {
            binding.loudnessThresholdSlider.visibility = limiterVisibility
            binding.loudnessRatioSlider.visibility = limiterVisibility
            binding.loudnessAttackTimeSlider.visibility = limiterVisibility
            binding.loudnessReleaseTimeSlider.visibility = limiterVisibility
        }
    }

    /** The reverb card: shown while its setting is on, its slider on the stored room preset. */
    fun updateVirtualizerUi() {
        binding.reverbCard.visibility = if (viewModel.virEnabled) View.VISIBLE else View.GONE
        binding.reverbCard.isEnabled = viewModel.volumeEnabled
        // Clamped to a valid label index, so a stored 9 with seven labels shows preset 6.
        val preset = viewModel.virtualizerLevel.coerceIn(0, viewModel.bandLabels.size - 1)
        binding.seekbar.seekbar.value = preset.toFloat()
        binding.seekbar.seekbarValueText.text = viewModel.bandLabels[preset]
    }

    fun updateBalanceUi() {
        binding.channelBalCard.visibility = if (viewModel.channelBalVisible) View.VISIBLE else View.GONE
        binding.channelBalCard.isEnabled = viewModel.loudnessEnabled
        binding.channelBalSeekbar.setProgress(viewModel.reverbLevel)
        binding.loudnessLabelText.text = viewModel.getLoudnessLabel()
        binding.loudnessLabelNegativeText.text = viewModel.getLoudnessLabelNegative()
        // The indicator hides at level 0 and whenever the effect is off.
        binding.levelIndicator.visibility = if (viewModel.reverbLevel == 0f || !viewModel.loudnessEnabled) View.GONE else View.VISIBLE
    }

    /** The volume slider follows the music stream. */
    fun setupVolumeControl() {
        // Without an AudioManager nothing is drawn, not even the slider's visibility.
        val manager = audioManager ?: return
        val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        val volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
        binding.volumeSeekbar.visibility = if (viewModel.loudnessRatioEnabled) View.VISIBLE else View.GONE
        // A maximum of 0 leaves the slider as it was; otherwise the value is the ratio, e.g.
        // volume 7 of 15 gives about 0.467.
        if (maxVolume > 0) {
            binding.volumeSeekbar.seekbar.value = (volume.toFloat() / maxVolume).coerceIn(0f, 1f)
            binding.volumeSeekbar.seekbarValueText.text = EqualizerUtils.formatRatioPercent(volume, maxVolume)
        }
    }

    /** Hands the bands on screen to the running service's equalizer. */
    fun setupEqEffect() {
        // Returns while viewModel.bassBoostEnabled is false; the equalizer card's switch is what
        // writes that flag.
        if (!viewModel.bassBoostEnabled) return
        // Reads the bands from the view, not from prefs, so the service receives exactly what is
        // shown.
        val action = EqualizerAction.UpdateEqEffectSlider(binding.equalizerView.getProgressList())
        // Dispatchers.Default keeps the work off the main thread; the class gets null as its
        // continuation and coroutineBlock casts it to a launch block.
        lifecycleScope.launch(Dispatchers.Default, block = coroutineBlock(GainsUpdateCoroutine(null, this, action)))
    }

    fun setupLoudnessEffect() {
        // Returns while the loudness card's switch flag, reverbEnabled, is off.
        if (!viewModel.reverbEnabled) return
        // One after another: each reads the shared limiter, changes one field and writes it back.
        launchOnIo(StateEffectCoroutine(null, this, EqualizerAction.UpdateLoudnessEffectSlider(viewModel.bassLevel)),
            PlaybackStateCoroutine(null, this, EqualizerAction.UpdateLoudnessEffectThresholdSlider(AppPrefs.getThreshold())),
            ServiceSettingSync(null, this, EqualizerAction.UpdateLoudnessEffectRatioSlider(AppPrefs.customGain)),
            ServiceStateSync(null, this, EqualizerAction.UpdateLoudnessEffectAttackTimeSlider(AppPrefs.attackTime)),
            ServiceFlagSync(null, this, EqualizerAction.UpdateLoudnessEffectReleaseTimeSlider(AppPrefs.balanceLevel)))
    }

    fun setupReverbEffect() {
        // Returns while the reverb card's switch flag, volumeEnabled, is off.
        if (!viewModel.volumeEnabled) return
        // On the main thread: it also writes the slider's label.
        lifecycleScope.launch(block = coroutineBlock(SeekbarValueUpdate(null, this, EqualizerAction.UpdateReverbEffectSlider(viewModel.virtualizerLevel))))
    }

    fun setupChannelBalanceEffect() {
        // Returns while the channel balance switch flag, loudnessEnabled, is off.
        if (!viewModel.loudnessEnabled) return
        launchOnIo(ServiceEventRelay(null, this, EqualizerAction.UpdateChannelBalSlider(viewModel.reverbLevel)))
    }

    /** The bass boost strength to the service (the observers start it while the effect is on). */
    fun setupBassBoostEffect() {
        // Sends nothing while the bass boost card's switch flag is off.
        if (viewModel.channelBalEnabled) launchOnIo(BassBoostEffectCoroutine(this, null))
    }

    /** The virtualizer strength to the service (the observers start it while the effect is on). */
    fun setupVirEffect() {
        // Sends nothing while the virtualizer card's switch flag is off.
        if (viewModel.eqEnabled) launchOnIo(VirEffectSetup(this, null))
    }

    private fun launchOnIo(vararg lambdas: Any) {
        // All blocks run inside one IO coroutine, each finishing before the next starts; an
        // exception in one ends the coroutine and skips the rest.
        lifecycleScope.launch(Dispatchers.IO) { for (lambda in lambdas) coroutineBlock(lambda)(this) }
    }

    /** Starts the effects service, which applies every stored setting. */
    fun startForegroundService() {
        // The action tells the service to enter the foreground; after startForegroundService the
        // service must call startForeground promptly.
        val intent = Intent(this, ForegroundService::class.java)
        intent.action = "com.wellevel.equalizer.foregroundservice.action.startforeground"
        ContextCompat.startForegroundService(this, intent)
    }

    // ---- Sheets, menus and other screens ------------------------------------------------------

    private fun attachedAppName(): String {
        // Defaults to "Global Mix" when no package is stored; getSessionAppName turns the stored
        // value into the label.
        val packageName = AppPrefs.prefs.getString("nkjl4653j6h34", "Global Mix")
        return EqualizerUtils.getSessionAppName(this, packageName)
    }

    /** Refreshes which app the effects are attached to before the sheet tells it. */
    fun openAttachedInfo() {
        binding.attachedInfo.text = getString(R.string.main_attached_to, attachedAppName())
    }

    /** A sheet naming the attached app, with a button that attaches the effects to all apps. */
    fun showBottomSheetMenu() {
        if (bottomSheetDialog != null) return
        val dialog = BottomSheetDialog(this)
        val content = LinearLayout(this)
        content.orientation = LinearLayout.VERTICAL
        // 24 dp in pixels: a density of 2.0 gives 48 px on each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        content.setPadding(padding, padding, padding, padding)
        val attachedTo = TextView(this)
        attachedTo.text = getString(R.string.main_attached_to, attachedAppName())
        content.addView(attachedTo)
        val useGlobalMix = MaterialButton(this)
        useGlobalMix.text = getString(R.string.main_use_global_mix)
        // The listener gets the dialog as well as this activity.
        useGlobalMix.setOnClickListener(SessionStartClickListener(0, this, dialog))
        content.addView(useGlobalMix)
        dialog.setContentView(content)
        // Dismissal goes to MainDismissListener; onSheetDismissed is what clears the field so a
        // new sheet can open.
        dialog.setOnDismissListener(MainDismissListener(this))
        bottomSheetDialog = dialog
        dialog.show()
    }

    fun onSheetDismissed() {
        // Cleared first so showBottomSheetMenu works again, then the attached-app label is
        // refreshed.
        bottomSheetDialog = null
        openAttachedInfo()
    }

    /** Stats read the media notifications, so without that access the user is asked for it. */
    fun openStats() {
        // Checks whether this package is among the enabled notification listeners.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(packageName)) {
            resultLauncher.launch(Intent(this, StatsActivity::class.java))
        } else {
            AlertDialog.Builder(this)
                .setTitle(R.string.stats)
                .setMessage(R.string.main_notification_access)
                .setPositiveButton(android.R.string.ok, NotificationAccessDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    /**
     * A screen started for a result changed the settings: they are read again, the panels shown as
     * set, the bands rebuilt for a new band count, each changed engine option's hook run once, and
     * the screen made anew in a new colour.
     */
    fun onResultOk() {
        // Read now, before the hooks launched below run, so the comparison uses the count the
        // screen had.
        val bandCount = viewModel.bandCount
        // Old and new snapshots; indexes follow readEngineOptions: 0 player apps only, 1 update
        // interval, 2 legacy mode, 3 limiter.
        val (known, now) = engineOptions to readEngineOptions()
        // Stored before the hooks run, so a later result compares against these values.
        engineOptions = now
        launchInViewModel {
            onBackupRestored()
            channelBalVisibilityChanged()
            reverbVisibilityChanged()
            onVolumeVisibilityChanged()
            // The band hook runs only when the stored maximum differs from the captured count,
            // e.g. 10 captured and 15 stored.
            if (AppPrefs.maxBands != bandCount) onNoOfBandChanged()
            // Each option hook runs only when its own entry changed, in the order interval, legacy
            // mode, limiter, player apps.
            if (known[1] != now[1]) onFrameDurationChanged()
            if (known[2] != now[2]) onLegacyModeChanged()
            if (known[3] != now[3]) onLimiterVisibilityChanged()
            if (known[0] != now[0]) onOnlyAttachToMusicPlayerModeChanged()
        }
        // recreate follows right after the launch; the hooks run on the view model's scope, which
        // does not belong to this activity.
        if (AppPrefs.prefs.getInt("alf5sdj4lw5j30234j2l423", 0) != themeColor) recreate()
    }

    /**
     * The order of this list fixes the indexes onResultOk compares.
     */
    private fun readEngineOptions() = listOf(AppPrefs.prefs.getBoolean("h6745kjh35kl4j", false), AppPrefs.getUpdateIntervalMs(),
        AppPrefs.isLegacyMode, AppPrefs.prefs.getBoolean("yi63u56yio36i", false))

    // ---- ValueDialogFragment.ValueListener ----------------------------------------------------

    override fun onLoaded() {
    }

    override fun onFinished() {
    }

    /** A value typed in the value dialog, for the slider whose label opened it. */
    override fun onValueChanged(value: Double, viewId: Int?) {
        val v = value.toFloat()
        when (viewId) {
            R.id.bass_boost_slider -> {
                // Dialog values for the strength sliders are percents: 50 becomes 0.5.
                viewModel.bassBoostStrength = v / 100f
                AppPrefs.prefs.edit { putFloat("h43k25j4hjk24354", v / 100f) }
                launchInViewModel { onBassBoostValueChangedFromBottomSheet() }
            }
            R.id.vir_slider -> {
                viewModel.virtualizerStrength = v / 100f
                AppPrefs.prefs.edit { putFloat("kjl356j53l6", v / 100f) }
                launchInViewModel { onVirBottomSheetCoroutine() }
            }
            R.id.loudness_slider -> {
                // Divided by AppPrefs.getMaxItems() to bring the typed value back to the stored
                // scale.
                val gain = v / AppPrefs.getMaxItems()
                viewModel.bassLevel = gain
                AppPrefs.preampLevel = gain
                launchInViewModel { onLoudnessValueChangedFromBottomSheet() }
            }
            R.id.loudness_threshold_slider -> {
                // Inverse of the dB label: -45 typed gives (-45 + 90) / 90 = 0.5.
                AppPrefs.prefs.edit { putFloat("jlhj47khg41h23g", (v + 90f) / 90f) }
                launchInViewModel { thresholdValueChangedFromBottomSheet() }
            }
            R.id.loudness_ratio_slider -> {
                // Inverse of the ratio label: 5.5 gives 0.5 and 1 gives 0.
                AppPrefs.prefs.edit { putFloat("lj46lj74l6kj", (v - 1f) / 9f) }
                launchInViewModel { RatioBottomSheetJob(this).run() }
            }
            R.id.loudness_attack_time_slider -> {
                // Typed 1 gives 0 and 120 gives 1.
                EqualizerViewModel.setLoudnessLevel((v - 1f) / 119f)
                launchInViewModel { onAttackTimeValueChangedFromBottomSheet() }
            }
            R.id.loudness_release_time_slider -> {
                // Typed 1 gives 0 and 500 gives 1.
                EqualizerViewModel.setBassBoostLevel((v - 1f) / 499f)
                launchInViewModel { ReleaseTimeBottomSheetJob(this).run() }
            }
            else -> return
        }
        // Reached only for a known slider id; a null or other id has already returned without
        // marking an edit.
        markPendingUpdate()
    }

    // ---- ForegroundService.Listener ----------------------------------------------------------

    /** Stopped from its notification: the service has switched every effect off. */
    override fun onStopRequested() {
        // Settings are reloaded first so the hook launched next starts from fresh values.
        viewModel.reloadSettings()
        launchInViewModel { serviceStoppedFromNotification() }
    }

    /** The service applied a device's auto-apply preset. */
    override fun onPresetApplied(preset: CustomPreset, audioDevice: AudioDevice) {
        viewModel.reloadSettings()
        // Saved as the selected preset before the hook runs.
        viewModel.saveSelectedPresetId(preset.presetId)
        launchInViewModel { PresetChangedJob(this, audioDevice, preset).run() }
    }

    override fun onPresetNameChanged(presetName: String?) {
        openAttachedInfo()
    }

    // ---- Ads ----------------------------------------------------------------------------------

    /** Free users get a banner for the bottom sheet; pro users get none. */
    fun setupAds() {
        // Pro users skip ad setup and adaptiveBannerAd stays null.
        if (AppPrefs.isProUnlocked()) return
        MobileAds.initialize(this)
        val banner = AdView(this)
        banner.setAdUnitId("YOUR_BANNER_AD_UNIT_ID")
        // Loaded here; the banner is only kept in the field and shown by the bottom sheet.
        banner.loadAd(AdRequest.Builder().build())
        adaptiveBannerAd = banner
    }

    // ---- Billing ------------------------------------------------------------------------------

    private fun setupBilling() {
        // The purchases-updated listener ignores its results; flags are set through queryPurchases
        // instead.
        val client = BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client
        // BillingSetupListener receives the result of setting up the connection.
        client.startConnection(BillingSetupListener(this))
    }

    fun showInAppMessage() {
        val params = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()
        // Without a client nothing is shown and no result arrives.
        billingClient?.showInAppMessages(this, params) { result -> onInAppMessageResult(result) }
    }

    /** A subscription fixed in the Play message is read again. */
    fun onInAppMessageResult(result: InAppMessageResult) {
        // Other response codes leave the purchases alone.
        if (result.responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
            // On lifecycleScope, so a query still running stops with the activity.
            lifecycleScope.launch { queryPurchases() }
        }
    }

    suspend fun restorePurchases() {
        queryPurchases()
    }

    /** Reads both kinds of purchase from Play and restores or revokes the pro flags. */
    suspend fun queryPurchases() {
        // Both kinds are fetched, each suspending, before either flag is touched.
        val inAppPurchases = queryInAppPurchases()
        val subsPurchases = querySubsPurchases()
        restoreFlag(inAppPurchases, BillingClient.ProductType.INAPP, "j534lk5j34l5k2j435lk")
        restoreFlag(subsPurchases, BillingClient.ProductType.SUBS, "h534j5h423k5j2h54")
    }

    /**
     * Without an answer from Play nothing changes. A purchase not yet acknowledged is verified and
     * acknowledged, which sets its flag; an acknowledged one sets it if its signature verifies. A
     * flag without a purchase is cleared once the grace period after the purchase has passed.
     */
    private fun restoreFlag(result: PurchasesResult?, purchaseType: String, flagKey: String) {
        // A null result or any non-OK code changes nothing, so a failed query never clears a flag.
        if (result == null || result.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        // Only purchases in the PURCHASED state count; pending ones are left out.
        val purchased = result.purchasesList.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchased.isEmpty()) {
            // Cleared only when it was set and isInGracePeriod holds for that purchase type.
            if (AppPrefs.prefs.getBoolean(flagKey, false) && EqualizerViewModel.isInGracePeriod(purchaseType)) {
                AppPrefs.prefs.edit { putBoolean(flagKey, false) }
            }
            return
        }
        for (purchase in purchased) {
            if (!purchase.isAcknowledged) {
                // Unacknowledged purchases go to acknowledgePurchase; their flag is set on that
                // path, not here.
                acknowledgePurchase(billingClient, purchase, purchaseType)
            } else if (SignatureVerifier.verify(purchase.originalJson, purchase.signature)) {
                AppPrefs.prefs.edit { putBoolean(flagKey, true) }
            }
        }
    }

    /** Moves the volume slider to a volume changed outside the screen. */
    class VolumeSeekbarUpdater(
        private val activity: MainActivity,
        private val volume: Int,
        private val maxVolume: Int,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // A maximum of 0 or less leaves the slider as it is.
            if (maxVolume <= 0) return
            // Clamped ratio, e.g. 7 of 15 gives about 0.467; the label comes from
            // formatRatioPercent.
            activity.binding.volumeSeekbar.seekbar.value = (volume.toFloat() / maxVolume).coerceIn(0f, 1f)
            activity.binding.volumeSeekbar.seekbarValueText.text = EqualizerUtils.formatRatioPercent(volume, maxVolume)
        }
    }
}

/**
 * A coroutine body written as a Java class (a SuspendLambda of the screen's listeners), in the
 * shape launch takes it.
 */
@Suppress("UNCHECKED_CAST")
internal fun coroutineBlock(lambda: Any): suspend CoroutineScope.() -> Unit = lambda as suspend CoroutineScope.() -> Unit
