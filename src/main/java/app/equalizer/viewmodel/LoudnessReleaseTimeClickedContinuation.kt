package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/**
 * Continuation of onLoudnessReleaseTimeGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessReleaseTimeGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    // Opens the value dialog with the clicked item passed unchanged.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}
