/*
 * Keeps the suspended state of a view-model coroutine: when resumed, it stores the incoming value
 * and calls shouldUpdatePreset again with itself as the continuation.
 */
package app.equalizer.viewmodel;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation de isCurrentProfileModified().
@DebugMetadata(c = "com.wellevel.equalizer.ui.activities.EqualizerViewModel", f = "EqualizerViewModel.kt", l = {911}, m = "isCurrentProfileModified")
public final class IsCurrentProfileModifiedContinuation extends ContinuationImpl {
    public int label;
    public final EqualizerViewModel viewModel;
    public Object result;

    public IsCurrentProfileModifiedContinuation(EqualizerViewModel equalizerViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = equalizerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is set before this object is handed back to shouldUpdatePreset,
        // marking the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.shouldUpdatePreset(this);
    }
}
