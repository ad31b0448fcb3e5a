/*
 * Fetches user properties from the measurement service while holding the lock on resultRef. It
 * stores either the returned list or an empty list in that reference, then notifies a thread
 * waiting on it. A waiter must synchronize on resultRef and call wait. The finally block wakes it
 * on every path, including failures.
 */
package app.measurement;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class UserPropertiesRunnable implements Runnable {
    public final AtomicReference resultRef;
    public final String name;
    public final String origin;
    public final AppMetadata property;
    public final boolean internal;
    public final AppTaskScheduler owner;

    public UserPropertiesRunnable(AppTaskScheduler owner, AtomicReference resultRef, String name, String origin, AppMetadata property, boolean internal) {
        this.resultRef = resultRef;
        this.name = name;
        this.origin = origin;
        this.property = property;
        this.internal = internal;
        this.owner = owner;
    }

    @Override
    public final void run() {
        synchronized(this.resultRef) {
            try {
                String appId = null;
                AppTaskScheduler scheduler = this.owner;
                MeasurementServiceInterface service = scheduler.service;
                if(service == null) {
                    Logger logger = ((MeasurementApp)scheduler.app).logger;
                    MeasurementApp.requireReady(logger);
                    logger.errorLog.logFormat("(legacy) Failed to get user properties; not connected to service", appId, this.name, this.origin);
                    // When not connected, an empty list is stored so the waiter still gets a
                    // non-null result, and recordServiceActivity is skipped.
                    this.resultRef.set(Collections.emptyList());
                }
                else {
                    if(TextUtils.isEmpty(appId)) {
                        this.resultRef.set(service.getUserProperties(this.name, this.origin, this.internal, this.property));
                    }
                    else {
                        this.resultRef.set(service.getUserPropertiesForApp(appId, this.name, this.origin, this.internal));
                    }
                    // Service activity is recorded only after a successful call.
                    scheduler.recordServiceActivity();
                }
            }
            catch(RemoteException remoteException) {
                Logger logger = ((MeasurementApp)this.owner.app).logger;
                MeasurementApp.requireReady(logger);
                logger.errorLog.logFormat("(legacy) Failed to get user properties; remote exception", null, this.name, remoteException);
                // On RemoteException the result is also an empty list, so a caller cannot tell a
                // failure from an empty result by the value alone.
                this.resultRef.set(Collections.emptyList());
            }
            finally {
                // notify is legal here because the lock on resultRef is held, and it wakes a
                // single waiting thread.
                this.resultRef.notify();
            }
        }
    }
}
