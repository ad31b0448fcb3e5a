package app.equalizer.viewmodel

/** Reloads settings following a backup restore and shows a processing message */
internal suspend fun EqualizerViewModel.onBackupRestored() {
    // Settings are reloaded before the message is emitted.
    reloadSettings()
    actionChannel.emit(EqualizerViewModel.EqualizerAction.ShowProcessingMessage)
}
