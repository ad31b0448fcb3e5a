package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/** Handles a click on the bass boost gain label by opening the set-value dialog */
internal suspend fun EqualizerViewModel.onBassBoostGainTvClicked(gainItem: ValueDialogFragment.ValueInitModel) {
    // The dialog opens with the given initial gain model.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(gainItem))
}
