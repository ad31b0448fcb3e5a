/*
 * Wraps the selection of a preset as a suspend function of a coroutine scope, so it can be
 * launched directly. Running it emits one action that asks the UI to update the equalizer with the
 * preset at the stored index.
 */
package app.equalizer.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PresetItemSelectedJob(
    private val viewModel: EqualizerViewModel,
    private val presetIndex: Int
) : suspend (CoroutineScope) -> Unit {
    /** As Java callers launch it: new PresetItemSelectedJob(viewModel, presetIndex, null). */
    constructor(viewModel: EqualizerViewModel, presetIndex: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, presetIndex)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.actionChannel.emit(
            EqualizerViewModel.EqualizerAction.UpdateEqWithPreset(presetIndex)
        )
    }
}
