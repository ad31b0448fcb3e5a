package app.equalizer.viewmodel

import app.presets.ValueDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Handles a click on the bass boost gain label by opening the set-value dialog */
internal suspend fun EqualizerViewModel.onBassBoostGainTvClicked(gainItem: ValueDialogFragment.ValueInitModel) {
    // The dialog opens with the given initial gain model.
    actionChannel.emit(EqualizerViewModel.EqualizerAction.OpenSetValueDialog(gainItem))
}

/**
 * The coroutine as Java callers launch it: new BassBoostGainTvClickContinuation(viewModel, initModel, null).
 */
class BassBoostGainTvClickContinuation(
    private val viewModel: EqualizerViewModel,
    private val initModel: ValueDialogFragment.ValueInitModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.onBassBoostGainTvClicked(initModel)
}
