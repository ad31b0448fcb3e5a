/*
 * Reports a finished configuration import by emitting a ShowSnackBar action with the
 * configurations_imported string. The class lets the same work run as a suspend lambda that takes
 * a CoroutineScope.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.uriDataReceived() {
    actionChannel.emit(
        EqualizerAction.ShowSnackBar(appContext.getString(R.string.configurations_imported)),
    )
}

/**
 * The coroutine as Java callers launch it: new UriDataReceivedContinuation(viewModel, null).
 */
class UriDataReceivedContinuation(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs uriDataReceived in the caller's coroutine rather than launching a new one.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.uriDataReceived()
}
