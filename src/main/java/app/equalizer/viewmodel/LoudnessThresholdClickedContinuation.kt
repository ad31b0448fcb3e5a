package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/**
 * Continuation of onLoudnessThresholdGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessThresholdGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    // Passes the clicked item unchanged to open the value dialog.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}
