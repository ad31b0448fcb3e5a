package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

/**
 * This only emits the slider value. Unlike the check change, it runs no effect update.
 */
suspend fun EqualizerViewModel.channelBalSliderChanged(values: Float) {
    actionChannel.emit(
        EqualizerAction.UpdateChannelBalSlider(values)
    )
}
