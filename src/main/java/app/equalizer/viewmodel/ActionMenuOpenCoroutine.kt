/*
 * Opens the equalizer menu by emitting ShowEqualizerMenu on actionChannel. The wrapper class lets
 * Java run this suspend step as a block that takes a CoroutineScope, which it ignores.
 */
package app.equalizer.viewmodel

import app.equalizer.viewmodel.EqualizerViewModel.EqualizerAction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun EqualizerViewModel.onActionMenuOpenCoroutine() {
    actionChannel.emit(EqualizerAction.ShowEqualizerMenu)
}

/**
 * The coroutine as Java callers launch it: new ActionMenuOpenCoroutine(viewModel, null).
 */
class ActionMenuOpenCoroutine(
    private val viewModel: EqualizerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onActionMenuOpenCoroutine()
}
