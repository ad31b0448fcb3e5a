package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction

suspend fun EqualizerViewModel.onActionMenuErrorCoroutine() {
    // Resets _profileNameFlow to false before reporting the error by snackbar.
    _profileNameFlow.value = false
    actionChannel.emit(
        EqualizerAction.ShowSnackBar(appContext.getString(R.string.lpde))
    )
}
