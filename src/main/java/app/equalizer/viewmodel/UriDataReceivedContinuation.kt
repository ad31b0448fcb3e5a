package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.wellevel.equalizer.R

/**
 * Only reports the import with a snackbar and changes no state.
 */
suspend fun EqualizerViewModel.uriDataReceived() {
    _actionChannel.emit(
        EqualizerAction.ShowSnackBar(appContext.getString(R.string.configurations_imported)),
    )
}
