/*
 * Requests trigger URIs from the connected measurement service and coordinates with a waiter on
 * the shared AtomicReference. With no service, or on a remote exception, it logs and calls
 * notifyAll, releasing the waiter without a result. Otherwise it passes a TriggerUrisCallback
 * built on the same reference and marks the call finished.
 */
package app.measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class TriggerUriRequest implements Runnable {
    public final AppTaskScheduler callback;
    public final AppMetadata extras;
    public final AtomicReference result;
    public final Bundle session;

    public TriggerUriRequest(AppTaskScheduler appTaskScheduler, AtomicReference atomicReference, AppMetadata appMetadata, Bundle bundle) {
        this.callback = appTaskScheduler;
        this.result = atomicReference;
        this.extras = appMetadata;
        this.session = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppTaskScheduler appTaskScheduler = this.callback;
        AtomicReference atomicReference = this.result;
        // notifyAll needs the reference's monitor, so the whole body runs under this lock.
        synchronized (atomicReference) {
            try {
                MeasurementServiceInterface measurementServiceInterface = appTaskScheduler.service;
                if (measurementServiceInterface == null) {
                    Logger logger = ((MeasurementApp) appTaskScheduler.app).logger;
                    MeasurementApp.initLogger(logger);
                    logger.sink.warn("Failed to request trigger URIs; not connected to service");
                    atomicReference.notifyAll();
                    return;
                }
                measurementServiceInterface.requestTriggerUris(this.extras, this.session, new TriggerUrisCallback(atomicReference));
                // finishCall() runs only when the remote request did not throw; this path calls no
                // notifyAll.
                appTaskScheduler.finishCall();
            } catch (RemoteException e) {
                Logger errorLogger = ((MeasurementApp) appTaskScheduler.app).logger;
                MeasurementApp.initLogger(errorLogger);
                errorLogger.sink.error(e, "Failed to request trigger URIs; remote exception");
                atomicReference.notifyAll();
            }
        }
    }
}
