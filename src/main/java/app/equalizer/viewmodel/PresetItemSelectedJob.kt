package app.equalizer.viewmodel

/**
 * Forwards presetIndex unchanged; this job does no range check.
 */
class PresetItemSelectedJob(
    private val viewModel: EqualizerViewModel,
    private val presetIndex: Int
) {
    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateEqWithPreset(presetIndex)
        )
    }
}
