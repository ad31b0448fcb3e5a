/*
 * Binder callback that receives upload batches from the service. It logs their count at verbose
 * level, then publishes the list through the shared AtomicReference and wakes every thread waiting
 * on it.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class UploadBatchesCallback extends MeasurementStub {
    public final AtomicReference resultRef;
    public final ConditionalPropertyOwner owner;

    public UploadBatchesCallback(ConditionalPropertyOwner owner, AtomicReference resultRef) {
        super("com.google.android.gms.measurement.internal.IUploadBatchesCallback");
        this.resultRef = resultRef;
        this.owner = owner;
    }

    @Override
    public final void onEvent(ListParcelable list) {
        AtomicReference resultRef = this.resultRef;
        // Setting and notifying under the reference's monitor means a waiter that checks the
        // reference under the same lock cannot miss the update.
        synchronized (resultRef) {
            Logger logger = ((AppRuntime) owner.runtime).logger;
            AppRuntime.ensureReady(logger);
            logger.verbose.log(list.batches.size(), "[sgtm] Got upload batches from service. count");
            resultRef.set(list);
            resultRef.notifyAll();
        }
    }
}
