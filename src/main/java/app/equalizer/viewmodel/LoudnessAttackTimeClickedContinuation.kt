package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/**
 * Continuation of onLoudnessAttackTimeGainTvClicked
 */
suspend fun EqualizerViewModel.onLoudnessAttackTimeGainTvClicked(clickedItem: ValueDialogFragment.ValueInitModel) {
    // Passes the clicked item unchanged to open the value dialog.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(clickedItem))
}
