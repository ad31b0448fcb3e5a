/*
 * Relays each event reported through the callback interface to a remote listener. A
 * RemoteException from the listener does not propagate; it is logged through the service's runtime
 * logger when that runtime exists, and is dropped otherwise.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventForwarder implements BundleEventCallback {
    public final AppMeasurementDynamiteService service;
    public final com.google.android.gms.internal.measurement.i0_2 listener;

    public EventForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, com.google.android.gms.internal.measurement.i0_2 listener) {
        this.service = appMeasurementDynamiteService;
        this.listener = listener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            // All four values are passed to O1 unchanged and in the same order.
            this.listener.O1(timestamp, bundle, origin, name);
        } catch (RemoteException e) {
            AppRuntime runtime = this.service.D;
            if (runtime != null) {
                Logger logger = runtime.logger;
                AppRuntime.checkComponent(logger);
                logger.error.logWithValue(e, "Event listener threw exception");
            }
        }
    }
}
