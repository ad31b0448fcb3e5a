/*
 * Emits the view model's reverbEnabled flag as the loudness enabled state, so the UI can refresh
 * it.
 */
package app.equalizer.viewmodel

class ReleaseTimeBottomSheetJob(
    private val viewModel: EqualizerViewModel
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateLoudnessEnabledState(
                viewModel.reverbEnabled
            )
        )
    }
}
