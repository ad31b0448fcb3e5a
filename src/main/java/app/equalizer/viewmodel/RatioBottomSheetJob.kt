/*
 * Emits the view model's reverbEnabled flag as the loudness enabled state for the UI to apply.
 */
package app.equalizer.viewmodel

class RatioBottomSheetJob(private val viewModel: EqualizerViewModel) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState(
                viewModel.reverbEnabled
            )
        )
    }
}
