/*
 * Zero-argument function returning the fragment itself as the ViewModel owner; StoreProducer reads
 * its fragment field to reach the store.
 */
package app.connecteddevice;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProducer extends Lambda implements Function0 {
    public final ItemsFragment fragment;

    public OwnerProducer(ItemsFragment itemsFragment) {
        // 0 is the arity passed to Kotlin's Lambda base class.
        super(0);
        this.fragment = itemsFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
