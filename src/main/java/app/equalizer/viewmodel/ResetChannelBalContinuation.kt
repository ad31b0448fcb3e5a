package app.equalizer.viewmodel

/** Propagates the channel balance enabled state to the view after a reset */
internal suspend fun EqualizerViewModel.resetChannelBal() {

    // Sends the current channelBalEnabled value to the view.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.UpdateChannelBalEnabledState(channelBalEnabled))
}
