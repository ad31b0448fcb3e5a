/*
 * Handles an action-menu failure: it lowers profileNameFlow, then emits a snackbar action that
 * shows the lpde string. The wrapper class runs the same step for Java callers and ignores its
 * scope.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import com.wellevel.equalizer.R
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.onActionMenuErrorCoroutine() {
    // Reset first, so the flag is already false when the snackbar action goes out.
    profileNameFlow.value = false
    actionChannel.emit(
        EqualizerAction.ShowSnackBar(appContext.getString(R.string.lpde))
    )
}

/**
 * The coroutine as Java callers launch it: new ActionMenuErrorCoroutine(viewModel, null).
 */
class ActionMenuErrorCoroutine(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onActionMenuErrorCoroutine()
}
