/*
 * Supplies the ViewModelStore to createViewModelLazy, taking it from the fragment held by
 * OwnerProducer. It reads that field directly instead of calling invoke().
 */
package app.connecteddevice;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StoreProducer extends Lambda implements Function0 {
    public final OwnerProducer ownerProducer;

    public StoreProducer(OwnerProducer ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // Runs when the lazy view model is first read, which must be after the fragment is
        // attached, since Fragment.getViewModelStore throws otherwise.
        ViewModelStore viewModelStore = this.ownerProducer.fragment.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }
}
