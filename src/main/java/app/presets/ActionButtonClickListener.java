/*
 * Handles the confirm button of CustomPresetSaveDialog. It first collects the device ids of every
 * checked chip, then picks a path from the action string. An edit with a known preset id saves
 * through SavePresetCoroutine on the dialog's view lifecycle. A shared profile renames the view
 * model's current preset and saves it in the view model's scope. Any other action sends the typed
 * name and the ids to openPresetDialog. The dialog is dismissed afterwards, unless a missing
 * binding threw first.
 */
package app.presets;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.View;


import app.binding.PresetSaveDialogBinding;
import app.equalizer.AudioDevice;
import app.equalizer.CustomPreset;
import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.SaveAndApplySharedProfileContinuation;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public final class ActionButtonClickListener implements View.OnClickListener {
    /**
     * Supplies the chips, the binding and the view model, and is dismissed after each click.
     */
    public final CustomPresetSaveDialog owner;
    /**
     * Compared case-sensitively with "action_edit" and "action_shared_profile"; any other value,
     * null included, takes the final branch.
     */
    public final String action;
    /**
     * Read only for edits; when it is null, an "action_edit" click falls through to the final
     * branch.
     */
    public final Integer id;

    public ActionButtonClickListener(Integer num, String str, CustomPresetSaveDialog customPresetSaveDialog) {
        super();
        this.owner = customPresetSaveDialog;
        this.action = str;
        this.id = num;
    }

    @Override
    public final void onClick(View it) {
        Integer deviceId;
        // Ids keep chip order; when no chip is checked, an empty list is passed on.
        ArrayList deviceIds = new ArrayList();
        Iterable iterable = this.owner.presetChips;
        for (Object chip : iterable) {
            if (((Chip)((Pair)chip).getSecond()).isChecked()) {
                deviceId = ((AudioDevice)((Pair)chip).getFirst()).getDeviceId();
                deviceIds.add(deviceId);
            }
        }
        // The assignment inside the condition reuses deviceId to hold the preset id, and only runs
        // once the action has matched.
        if (StringsKt.equals(this.action, "action_edit", false) && (deviceId = this.id) != null) {
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this.owner.getViewLifecycleOwner());
            CustomPresetSaveDialog.SavePresetCoroutine savePreset = new CustomPresetSaveDialog.SavePresetCoroutine(this.owner, deviceId, deviceIds, null);
            // launchWhenCreated holds the coroutine back until the view lifecycle is at least
            // CREATED.
            scope.launchWhenCreated(savePreset);
        } else if (StringsKt.equals(this.action, "action_shared_profile", false)) {
            CustomPresetSaveDialog customPresetSaveDialog = this.owner;
            EqualizerViewModel equalizerViewModel = customPresetSaveDialog.getViewModel();
            PresetSaveDialogBinding presetSaveDialogBinding = customPresetSaveDialog.binding;
            if (presetSaveDialogBinding != null) {
                // String.valueOf turns a null text into the string "null" rather than failing.
                String getPresetName = String.valueOf(((TextInputEditText) presetSaveDialogBinding.presetNameInput).getText());
                CustomPreset sharedPreset = equalizerViewModel.getCurrentPreset();
                // With no current preset nothing is saved, yet the dialog is still dismissed
                // below.
                if (sharedPreset != null) {
                    sharedPreset.setPresetName(getPresetName);
                    // Launched in the view model's scope, so its lifetime follows the view model
                    // rather than the dialog's view.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(equalizerViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveAndApplySharedProfileContinuation(equalizerViewModel, sharedPreset, deviceIds, null));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            CustomPresetSaveDialog customPresetSaveDialog = this.owner;
            EqualizerViewModel equalizerViewModel = customPresetSaveDialog.getViewModel();
            PresetSaveDialogBinding presetSaveDialogBinding = customPresetSaveDialog.binding;
            if (presetSaveDialogBinding != null) {
                String getPresetName = String.valueOf(((TextInputEditText) presetSaveDialogBinding.presetNameInput).getText());
                equalizerViewModel.openPresetDialog(getPresetName, deviceIds, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        this.owner.dismiss();
    }
}
