/*
 * Runs one of two fetch jobs chosen by mode and hands the outcome back through a shared
 * AtomicReference. Mode 0 schedules a batch fetch on the app's task scheduler. Any other mode
 * resolves the batch limit flag on the current thread and notifies a thread waiting on the
 * reference.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class FetchTask implements Runnable {
    public final int mode;
    public final BaseController owner;
    public final AtomicReference result;

    public FetchTask(BaseController owner, AtomicReference result, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppTaskScheduler scheduler = ((MeasurementApp) owner.app).getTaskScheduler();
                // The filter holds just the SGTM_CLIENT id. prepare and start run before the
                // metadata is read and the runnable is queued.
                ServiceType[] serviceTypes = new ServiceType[] { ServiceType.SGTM_CLIENT };
                ArrayList arrayList = new ArrayList(1);
                arrayList.add(Integer.valueOf(serviceTypes[0].id));
                IntegerListParcelable filter = new IntegerListParcelable(arrayList);
                
                scheduler.prepare();
                scheduler.start();
                AppMetadata metadata = scheduler.getMetadata(false);
                scheduler.schedule(new BatchFetchRunnable(scheduler, result, metadata, filter));
                break;
                
            default:
                AtomicReference resultRef = this.result;
                // The reference also serves as the monitor, so a waiter must wait on it. notify
                // sits in finally so it wakes the waiter even when resolving throws, in which case
                // the reference keeps its old value.
                synchronized (resultRef) {
                    try {
                        MeasurementApp measurementApp = (MeasurementApp) owner.app;
                        resultRef.set(measurementApp.flagResolver.resolve(measurementApp.getConfig().getAppId(), ConfigFlags.batchLimit));
                    } finally {
                        resultRef.notify();
                    }
                }
                break;
        }
    }
}
