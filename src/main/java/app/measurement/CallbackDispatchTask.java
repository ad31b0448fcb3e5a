/*
 * Captures a query's event name, origin, flag and callback at construction and does no work until
 * run. On run it builds app metadata on the measurement worker and queues a PropertyQueryTask,
 * which runs once the owner is connected. All lookups, including the owner behind service.D,
 * happen at run time, not when the task is created.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class CallbackDispatchTask implements Runnable {
    public final com.google.android.gms.internal.measurement.c0_2 callback;
    public final String eventName;
    public final String origin;
    public final boolean flag;
    public final AppMeasurementDynamiteService service;

    public CallbackDispatchTask(AppMeasurementDynamiteService service, com.google.android.gms.internal.measurement.c0_2 callback, String eventName, String origin, boolean flag) {
        super();
        this.callback = callback;
        this.eventName = eventName;
        this.origin = origin;
        this.flag = flag;
        this.service = service;
    }

    @Override
    public final void run() {
        ConditionalPropertyOwner owner = service.D.getConditionalPropertyOwner();
        // Both checks come before buildAppMetadata, so metadata is only built on the worker thread
        // of an initialized owner.
        owner.checkOnWorkerThread();
        owner.checkInitialized();
        AppMetadata metadata = owner.buildAppMetadata(false);
        boolean flag = this.flag;
        com.google.android.gms.internal.measurement.c0_2 cb = this.callback;
        String name = this.eventName;
        String source = this.origin;
        owner.runWhenConnected(new PropertyQueryTask(owner, name, source, metadata, flag, cb));
    }
}
