/*
 * Emits the channel-balance enabled state, taken from loudnessEnabled, as an action and then calls
 * runEffectUpdate.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.channelBalCheckChanged() {
    actionChannel.emit(
        EqualizerAction.UpdateChannelBalEnabledState(loudnessEnabled)
    )
    runEffectUpdate()
}
