/*
 * Emits UpdateLoudnessEnabledState built from the view model's current reverbEnabled value.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.thresholdValueChangedFromBottomSheet() {
    actionChannel.emit(
        EqualizerAction.UpdateLoudnessEnabledState(reverbEnabled),
    )
}
