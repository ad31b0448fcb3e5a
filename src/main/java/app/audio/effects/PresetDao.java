/*
 * Declares the data-access calls for presets, bundles, audio devices and auto-apply links. Every
 * method returning Object takes a last parameter named continuation, while the rest return a
 * P1.l_2 value directly and take no continuation.
 */
package app.audio.effects;

import app.backuprestore.RestoreFilePickedCoroutine;
import app.connecteddevice.ConnectedDeviceDeleteTask;
import data.AudioDevice;
import data.AutoApplyConfig;
import data.CustomPreset;
import app.equalizer.viewmodel.DeletePresetSelectedCoroutine;

public interface PresetDao {
    Object insertPreset(CustomPreset preset, DeletePresetSelectedCoroutine continuation);

    P1.l_2 getAllPresets();

    Object deleteAllBundles(RestoreFilePickedCoroutine continuation);

    Object deleteBundleById(int i, U6.i_2 continuation);

    Object getPresetById(int i, ConnectedDeviceDeleteTask continuation);

    Object getAllBundles(RestoreFilePickedCoroutine continuation);

    Object insertAudioDevice(AudioDevice device, U6.i_2 continuation);

    Object insertAutoApplyConfig(AutoApplyConfig config, U6.i_2 continuation);

    P1.l_2 observeAllAudioDevices();

    P1.l_2 observeAutoApplyForDevice(int audioDeviceId);

    P1.l_2 observeAutoApplyConfigs();

    P1.l_2 observeBundles();

    P1.l_2 observePresetById(int id);

    P1.l_2 observeDevicesForPreset(int presetId);

    /**
     * Takes the same preset id parameter as observeDevicesForPreset, but this form takes a
     * ConnectedDeviceDeleteTask continuation and returns Object.
     */
    Object getDevicesForPreset(int presetId, ConnectedDeviceDeleteTask continuation);

    Object updatePresetSettings(CustomPreset preset, U6.i_2 continuation);
}
