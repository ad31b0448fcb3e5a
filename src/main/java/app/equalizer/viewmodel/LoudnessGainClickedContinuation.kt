package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/**
 * Continuation of onLoudnessGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    // Forwards the clicked item as is to open the value dialog.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}
