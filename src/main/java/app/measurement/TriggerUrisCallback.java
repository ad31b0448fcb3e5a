/*
 * Binder callback that hands the received trigger URI list to waiting threads. It stores the list
 * in the shared AtomicReference and calls notifyAll while holding that reference's monitor, which
 * notifyAll requires.
 */
package app.measurement;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUrisCallback extends BinderCallbackStub {
    public final AtomicReference resultRef;

    public TriggerUrisCallback(AtomicReference resultRef) {
        super("com.google.android.gms.measurement.internal.ITriggerUrisCallback");
        this.resultRef = resultRef;
    }

    @Override
    public final void onTriggerUris(List list) {
        AtomicReference resultRef = this.resultRef;
        synchronized (resultRef) {
            resultRef.set(list);
            resultRef.notifyAll();
        }
    }
}
