/*
 * Connects the main activity to three view model streams for as long as it exists: the profile
 * name goes straight into the toolbar subtitle, a boolean flow shows or dismisses a tagged loading
 * sheet, and an action flow is dispatched through one when expression. Actions open dialogs and
 * bottom sheets under fixed fragment-manager tags, start or stop the foreground service, redraw
 * parts of the UI and then reapply the matching audio effect, or hand slider updates to coroutines
 * on lifecycleScope. repeatOnLifecycle cancels its block when the lifecycle drops below the
 * required state and starts it again from scratch when the state returns, so every collector here
 * is restarted that way.
 */
package app.equalizer.viewmodel

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.presets.CustomPresetSaveDialog
import app.presets.CustomPresetSelectionDialog
import app.presets.DismissNotifyDialogFragment
import app.presets.ItemListFragment
import app.presets.ValueDialogFragment
import app.settings.EqualizerUtils
import com.wellevel.equalizer.R
import com.wellevel.equalizer.services.ForegroundService
import com.wellevel.equalizer.ui.activities.MainActivity
import com.wellevel.equalizer.ui.activities.coroutineBlock
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Observes the view model's subtitle, loading state and actions while the activity is at least created,
 * and updates the UI and audio effects accordingly. The loading sheet is a fragment transaction, so
 * the loading state is observed only while the activity is started.
 */
suspend fun MainActivity.ObserversSetupCoroutine() = repeatOnLifecycle(Lifecycle.State.CREATED) {
    // The three collectors run side by side as children of the repeatOnLifecycle block; without
    // launch the first collect would suspend forever and the later collectors would never start.
    launch {
        viewModel.profileName.collectLatest { subtitle ->
            binding.toolbar.subtitle.text = subtitle
        }
    }

    // This nested repeatOnLifecycle stops the loading collector when the activity stops, so no
    // fragment transaction is attempted after the state is saved, where showNow would throw
    // IllegalStateException.
    launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.profileNameFlowState.collectLatest { isLoading ->
            if (isLoading) {
                // The tag lookup keeps at most one sheet: two true values in a row, or a sheet the
                // fragment manager restored after recreation, do not stack a second sheet.
                val existingBottomSheet =
                    supportFragmentManager.findFragmentByTag("LoadingBottomSheet")
                if (existingBottomSheet == null) {
                    // showNow() commits the transaction at once, so a later tag lookup finds
                    // this sheet right away.
                    DismissNotifyDialogFragment().showNow(
                        supportFragmentManager,
                        "LoadingBottomSheet"
                    )
                }
            } else {
                // The as? cast yields null when no fragment has this tag or it is not a
                // BottomSheetDialogFragment, so a false value with no sheet showing does nothing.
                val bottomSheet =
                    supportFragmentManager.findFragmentByTag("LoadingBottomSheet") as? BottomSheetDialogFragment
                bottomSheet?.dismiss()
            }
        }
    } }

    launch {
        // collect is used here rather than collectLatest, so a newer action never cancels the
        // handling of an earlier one; views are written directly because repeatOnLifecycle runs
        // its block on the main dispatcher.
        viewModel.actionFlow.collect { action ->
            when (action) {
                is EqualizerViewModel.EqualizerAction.ShowSnackBar -> {
                    Snackbar.make(
                        binding.snackbarAnchor,
                        action.message,
                        action.length
                    ).show()
                }

                is EqualizerViewModel.EqualizerAction.OpenSetValueDialog -> {
                    // The model travels in the fragment arguments under "init_model", so the
                    // fragment manager can rebuild the dialog with the same data after a
                    // configuration change.
                    ValueDialogFragment().apply {
                        arguments = Bundle().apply {
                            putSerializable("init_model", action.initModel)
                        }
                    }.show(supportFragmentManager, "SetValueBottomSheetDialog")
                }

                // Redraws the whole UI, then reapplies all six effects in a fixed order:
                // equalizer, bass boost, loudness, vir, reverb and channel balance.
                EqualizerViewModel.EqualizerAction.ShowProcessingMessage -> {
                    refreshAllUi()
                    setupEqEffect()
                    setupBassBoostEffect()
                    setupLoudnessEffect()
                    setupVirEffect()
                    setupReverbEffect()
                    setupChannelBalanceEffect()
                }

                EqualizerViewModel.EqualizerAction.ShowEqualizerMenu -> {
                    CustomPresetSelectionDialog().show(
                        supportFragmentManager,
                        "CustomPresetDialog"
                    )
                }

                // This branch and the two below show the same dialog class under the same tag and
                // differ only in their arguments: none here, "action_type" set to
                // "action_shared_profile", or "action_edit" together with "preset_id".
                EqualizerViewModel.EqualizerAction.ShowSaveDialog -> {
                    CustomPresetSaveDialog().show(
                        supportFragmentManager,
                        "CustomPresetSaveDialog"
                    )
                }

                EqualizerViewModel.EqualizerAction.ResetPresetSelection -> {
                    CustomPresetSaveDialog().apply {
                        arguments = Bundle().apply {
                            putString(
                                "action_type",
                                "action_shared_profile"
                            )
                        }
                    }.show(supportFragmentManager, "CustomPresetSaveDialog")
                }

                is EqualizerViewModel.EqualizerAction.EditCustomPreset -> {
                    val itemId = action.presetId
                    CustomPresetSaveDialog().apply {
                        arguments = Bundle().apply {
                            putInt("preset_id", itemId)
                            putString(
                                "action_type",
                                "action_edit"
                            )
                        }
                    }.show(supportFragmentManager, "CustomPresetSaveDialog")
                }

                EqualizerViewModel.EqualizerAction.RefreshBands -> {
                    // recreate() destroys and rebuilds the activity, so this lifecycle reaches
                    // DESTROYED, every collector in this function is cancelled and the band views
                    // are built again by the new instance.
                    recreate()
                }

                EqualizerViewModel.EqualizerAction.ShowLoadingState -> {
                    updateEffectSliders()
                    setupLoudnessEffect()
                }

                EqualizerViewModel.EqualizerAction.EnableEffects -> {
                    // This no-argument call is the activity's own method, not the Context one that
                    // takes an Intent further down.
                    startForegroundService()
                }

                EqualizerViewModel.EqualizerAction.DisableEffects -> {
                    // Check if the ForegroundService is already running
                    if (EqualizerUtils.isForegroundServiceRunning(this@ObserversSetupCoroutine)) {
                        // Stopping is requested by an intent carrying a stop action rather than by
                        // stopService, so the service receives the request in onStartCommand and
                        // shuts itself down.
                        val intent = Intent(this@ObserversSetupCoroutine, ForegroundService::class.java).apply {
                            setAction("com.wellevel.equalizer.foregroundservice.action.stopforeground")
                        }
                        // Context.startForegroundService exists only from API 26; on those
                        // versions the platform expects the started service to call
                        // startForeground shortly afterwards.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(intent)
                        } else {
                            startService(intent)
                        }
                    }
                }

                is EqualizerViewModel.EqualizerAction.ShowShareSheet -> {
                    val sendIntent: Intent = Intent().apply {
                        setAction(Intent.ACTION_SEND)
                        putExtra(Intent.EXTRA_TEXT, action.text)
                        setType("text/plain")
                    }
                    // createChooser shows the system picker each time, even when the user has set
                    // a default app for ACTION_SEND.
                    val shareIntent = Intent.createChooser(
                        sendIntent,
                        getString(R.string.share_using)
                    )
                    startActivity(shareIntent)
                }

                is EqualizerViewModel.EqualizerAction.OpenActionBottomSheet -> {
                    // Initialize the BottomSheetDialogFragment
                    val initModel = ItemListFragment.ItemListModel(
                        action.title,
                        action.description,
                        action.menuItems
                    )
                    // bundleOf throws IllegalArgumentException for a value type a Bundle cannot
                    // hold, so ItemListModel must be Parcelable or Serializable.
                    ItemListFragment().apply {
                        arguments = bundleOf("init_model" to initModel)
                    }.show(supportFragmentManager, "ActionMenuBottomSheet")
                }

                EqualizerViewModel.EqualizerAction.ShowPresetList -> {
                    // last() throws NoSuchElementException when bandPresets is empty, so at least
                    // one preset must exist.
                    val defaultPreset = viewModel.getBandPresets().last()
                    // The false argument turns off filtering, so setting the text does not open a
                    // filtered drop-down list.
                    binding.presetDropdown.setText(defaultPreset.name, false)
                }

                is EqualizerViewModel.EqualizerAction.UpdateEqEffectSlider -> {
                    // Slider updates run on lifecycleScope rather than in this collector, so they
                    // are tied to the activity rather than to the CREATED repeat and the collector
                    // moves on without waiting; each gets null, the activity and the action, and
                    // the dispatcher varies by branch: Default here, Main for reverb, IO for the
                    // others.
                    lifecycleScope.launch(Dispatchers.Default, block = coroutineBlock(GainsUpdateCoroutine(null, this@ObserversSetupCoroutine, action)))
                }
                is EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(PlaybackStateCoroutineAlt(null, this@ObserversSetupCoroutine, action)))
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(StateEffectCoroutine(null, this@ObserversSetupCoroutine, action)))
                }

                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectThresholdSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(PlaybackStateCoroutine(null, this@ObserversSetupCoroutine, action)))
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectRatioSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(ServiceSettingSync(null, this@ObserversSetupCoroutine, action)))
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectAttackTimeSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(ServiceStateSync(null, this@ObserversSetupCoroutine, action)))
                }

                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectReleaseTimeSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(ServiceFlagSync(null, this@ObserversSetupCoroutine, action)))
                }

                is EqualizerViewModel.EqualizerAction.UpdateReverbEffectSlider -> {
                    lifecycleScope.launch(Dispatchers.Main, block = coroutineBlock(SeekbarValueUpdate(null, this@ObserversSetupCoroutine, action)))
                }

                is EqualizerViewModel.EqualizerAction.UpdateVirEffectSlider -> {
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(ServiceSyncAction(null, this@ObserversSetupCoroutine, action)))
                }

                is EqualizerViewModel.EqualizerAction.UpdateChannelBalSlider -> {
                    // launch returns at once, so the label and indicator updates below may run
                    // before the launched work. The indicator is hidden when reverbLevel is
                    // exactly 0f or loudness is disabled: reverbLevel 0.5f with loudness on shows
                    // it, while 0f hides it whatever the loudness state.
                    lifecycleScope.launch(Dispatchers.IO, block = coroutineBlock(ServiceEventRelay(null, this@ObserversSetupCoroutine, action)))
                    binding.loudnessLabelText.text = viewModel.getLoudnessLabel()
                    binding.loudnessLabelNegativeText.text = viewModel.getLoudnessLabelNegative()
                    binding.levelIndicator.visibility = if (viewModel.reverbLevel == 0f || !viewModel.loudnessEnabled) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }

                is EqualizerViewModel.EqualizerAction.UpdateBassBoostEffectLabel -> {
                    // Label actions only write their text into the matching slider's value view;
                    // no effect is reapplied.
                    binding.bassBoostSlider.seekbarValueText.text = action.label
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectLabel -> {
                    binding.loudnessSlider.seekbarValueText.text = action.label
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectThresholdLabel -> {
                    binding.loudnessThresholdSlider.seekbarValueText.text = action.label
                }
                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectRatioLabel -> {
                    binding.loudnessRatioSlider.seekbarValueText.text = action.label
                }

                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectAttackTimeLabel -> {
                    binding.loudnessAttackTimeSlider.seekbarValueText.text = action.label
                }

                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEffectReleaseTimeLabel -> {
                    binding.loudnessReleaseTimeSlider.seekbarValueText.text = action.label
                }

                is EqualizerViewModel.EqualizerAction.UpdateVirEffectLabel -> {
                    binding.virSlider.seekbarValueText.text = action.label
                }

                is EqualizerViewModel.EqualizerAction.ToggleVolumeVisibility -> {
                    // Only the volume control is rebuilt; unlike the visibility branches below, no
                    // effect setup follows.
                    setupVolumeControl()
                }

                is EqualizerViewModel.EqualizerAction.ToggleReverbVisibility -> {
                    // Visibility and enabled-state branches first redraw their part of the UI,
                    // then reapply the effect; this one pairs the virtualizer UI with the reverb
                    // effect, as UpdateReverbEnabledState does.
                    updateVirtualizerUi()
                    setupReverbEffect()
                }

                is EqualizerViewModel.EqualizerAction.ToggleChannelBalVisibility -> {
                    updateBalanceUi()
                    setupChannelBalanceEffect()
                }

                is EqualizerViewModel.EqualizerAction.UpdateEqEnabledState -> {
                    // UpdateEqEnabledState and UpdateEqWithPreset do the same work: redraw the
                    // equalizer UI, then reapply the equalizer effect.
                    updateEqUi()
                    setupEqEffect()
                }
                is EqualizerViewModel.EqualizerAction.UpdateEqWithPreset -> {
                    updateEqUi()
                    setupEqEffect()
                }
                is EqualizerViewModel.EqualizerAction.UpdateBassBoostEnabledState -> {
                    updateBassBoostUi()
                    setupBassBoostEffect()
                }

                is EqualizerViewModel.EqualizerAction.UpdateChannelBalEnabledState -> {
                    // Does the same work as ToggleChannelBalVisibility above.
                    updateBalanceUi()
                    setupChannelBalanceEffect()
                }

                is EqualizerViewModel.EqualizerAction.UpdateReverbEnabledState -> {
                    updateVirtualizerUi()
                    setupReverbEffect()
                }

                is EqualizerViewModel.EqualizerAction.UpdateVirEnabledState -> {
                    // The vir branch pairs updateVirUi with setupVirEffect, unlike the reverb
                    // branches, which use updateVirtualizerUi.
                    updateVirUi()
                    setupVirEffect()
                }

                is EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState -> {
                    // Does the same work as ShowLoadingState: refreshes the effect sliders, then
                    // reapplies only the loudness effect.
                    updateEffectSliders()
                    setupLoudnessEffect()
                }
            }
        }
    }
}
