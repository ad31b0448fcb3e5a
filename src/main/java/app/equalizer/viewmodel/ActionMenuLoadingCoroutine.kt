/*
 * Asks the UI to show the save dialog by emitting one ShowSaveDialog action on actionChannel. The
 * class wraps this for Java code, built with a null completion.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.onActionMenuLoadingCoroutine() {
    actionChannel.emit(EqualizerAction.ShowSaveDialog)
}

/**
 * The coroutine as Java callers launch it: new ActionMenuLoadingCoroutine(viewModel, null).
 */
class ActionMenuLoadingCoroutine(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the block ends when the emit returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onActionMenuLoadingCoroutine()
}
