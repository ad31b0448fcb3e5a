/*
 * Emits the view model's volumeEnabled flag as the reverb enabled state, then has the view model
 * update its effects.
 */
package app.equalizer.viewmodel

class ReverbCheckJob(private val viewModel: EqualizerViewModel) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateReverbEnabledState(
                viewModel.volumeEnabled
            )
        )
        viewModel.runEffectUpdate()
    }
}
