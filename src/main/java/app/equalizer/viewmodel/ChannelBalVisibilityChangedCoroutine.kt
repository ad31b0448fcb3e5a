/*
 * Emits a visibility toggle action carrying the current channelBalVisible value.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.channelBalVisibilityChanged() {
    actionChannel.emit(
        EqualizerAction.ToggleChannelBalVisibility(channelBalVisible)
    )
}
