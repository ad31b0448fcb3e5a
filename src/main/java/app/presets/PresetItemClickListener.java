/*
 * Row tap handler: passes the holder's currently bound preset to the host dialog's view model
 * through onPresetFromMenuSelected, then dismisses that dialog.
 */
package app.presets;

import android.view.View;

import app.equalizer.CustomPreset;
import app.equalizer.viewmodel.EqualizerViewModel;

public final class PresetItemClickListener implements View.OnClickListener {
    public final PresetAdapter.PresetViewHolder giver;
    public final PresetAdapter getter;

    public PresetItemClickListener(PresetAdapter.PresetViewHolder presetViewHolder, PresetAdapter presetAdapter) {
        this.giver = presetViewHolder;
        this.getter = presetAdapter;
    }

    @Override
    public final void onClick(View it) {
        CustomPreset customPreset = this.giver.preset;
        // A holder that was never bound has no preset, and the tap is ignored.
        if (customPreset != null) {
            CustomPresetSelectionDialog customPresetSelectionDialog = this.getter.host;
            ((EqualizerViewModel)customPresetSelectionDialog.viewModel.getValue()).onPresetFromMenuSelected(customPreset);
            customPresetSelectionDialog.dismiss();
        }
    }
}
