package app.presets;

import androidx.lifecycle.Observer;

import app.equalizer.AudioDevice;

import java.util.List;

/**
 * Observes the stored audio devices for the save sheet and hands each list to PresetsLoadCallback,
 * which rebuilds the device chips.
 */
public final class ChipSelectionObserver implements Observer<List<AudioDevice>> {
    public final PresetsLoadCallback callback;

    public ChipSelectionObserver(Integer id, String action, CustomPresetSaveDialog owner) {
        this.callback = new PresetsLoadCallback(id, action, owner);
    }

    @Override
    public final void onChanged(List<AudioDevice> audioDevices) {
        callback.invoke(audioDevices);
    }
}
