/*
 * Reports a URI failure by emitting a snackbar with the errg string and a second argument of 0.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.wellevel.equalizer.R

suspend fun EqualizerViewModel.onUriErrorCoroutine() {
    actionChannel.emit(
        EqualizerAction.ShowSnackBar(
            appContext.getString(R.string.errg),
            0
        )
    )
}
