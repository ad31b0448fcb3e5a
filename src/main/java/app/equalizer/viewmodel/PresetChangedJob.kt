/*
 * Carries out the steps that follow applying a preset to a device, in a fixed order. It first
 * emits a processing message, then a snackbar text built from the device name and the preset name,
 * and finally has the view model update its effects.
 */
package app.equalizer.viewmodel

import app.equalizer.AudioDevice
import app.equalizer.CustomPreset
import com.wellevel.equalizer.R

class PresetChangedJob(
    private val viewModel: EqualizerViewModel,
    private val preset: AudioDevice,
    private val profile: CustomPreset
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.ShowProcessingMessage
        )
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.ShowSnackBar(
                viewModel.appContext.getString(
                    R.string.snack_policy,
                    preset.deviceName,
                    profile.presetName
                )
            )
        )
        viewModel.runEffectUpdate()
    }
}
