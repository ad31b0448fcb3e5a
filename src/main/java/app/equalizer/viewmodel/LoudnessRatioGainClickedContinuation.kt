package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/**
 * Continuation of onLoudnessRatioGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessRatioGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    // The clicked item opens the value dialog without any changes.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}
