/*
 * Fetches conditional user properties for a name and origin from the connected measurement service
 * and hands a list to the callback. On success the list holds the service result converted to
 * bundles. When there is no service or the remote call fails, the list is empty. The finally block
 * delivers in every one of these cases, including the early return.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.c0_2;

import java.util.ArrayList;

public final class ConditionalPropertiesRunnable implements Runnable {
    public final String name;
    public final String origin;
    public final AppMetadata property;
    public final c0_2 callback;
    public final AppTaskScheduler owner;

    public ConditionalPropertiesRunnable(AppTaskScheduler owner, String name, String origin, AppMetadata property, c0_2 callback) {
        this.name = name;
        this.origin = origin;
        this.property = property;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ArrayList results;
        c0_2 callback = this.callback;
        String origin = this.origin;
        String name = this.name;
        AppTaskScheduler owner = this.owner;
        MeasurementApp app = (MeasurementApp)owner.app;
        // Starting with an empty list means the callback in finally receives an empty list on both
        // the not-connected path and the RemoteException path.
        results = new ArrayList();
        try {
            MeasurementServiceInterface service = owner.service;
            if(service == null) {
                Logger logger = app.logger;
                MeasurementApp.requireReady(logger);
                logger.errorLog.logArgs(name, origin, "Failed to get conditional properties; not connected to service");
                return;
            }
            results = EventDispatcher.toBundles(service.getConditionalProperties(name, origin, this.property));
            // Runs only after a successful remote call; both failure paths skip it.
            owner.recordServiceActivity();
        }
        catch(RemoteException remoteException) {
            Logger logger = app.logger;
            MeasurementApp.requireReady(logger);
            logger.errorLog.logFormat("Failed to get conditional properties; remote exception", name, origin, remoteException);
        }
        finally {
            EventDispatcher dispatcher = app.dispatcher;
            MeasurementApp.requireComponent(dispatcher);
            dispatcher.deliverList(callback, results);
        }
    }
}
