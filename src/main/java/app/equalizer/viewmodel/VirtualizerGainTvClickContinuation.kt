package app.equalizer.viewmodel

import app.presets.ValueDialogFragment

/** Handles a click on the virtualizer gain label by opening the set-value dialog */
internal suspend fun EqualizerViewModel.onVirtualizerGainTvClicked(gainItem: ValueDialogFragment.ValueInitModel) {
    // The dialog opens with the given initial gain model.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(gainItem))
}
