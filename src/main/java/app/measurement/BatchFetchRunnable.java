/*
 * Asks the connected measurement service for upload batches and coordinates with a waiter blocked
 * on the shared AtomicReference. When no service is connected or the remote call throws, it logs
 * and calls notifyAll, so the waiter is released without a result. Otherwise it hands the service
 * a callback built on the same reference and marks the call finished on the scheduler.
 */
package app.measurement;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class BatchFetchRunnable implements Runnable {
    public final IntegerListParcelable batches;
    public final AppTaskScheduler callback;
    public final AppMetadata extras;
    public final AtomicReference result;

    public BatchFetchRunnable(AppTaskScheduler appTaskScheduler, AtomicReference atomicReference, AppMetadata appMetadata, IntegerListParcelable integerListParcelable) {
        this.callback = appTaskScheduler;
        this.result = atomicReference;
        this.extras = appMetadata;
        this.batches = integerListParcelable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AppTaskScheduler appTaskScheduler = this.callback;
        AtomicReference atomicReference = this.result;
        // notifyAll requires owning the reference's monitor, so the whole body runs inside this
        // lock.
        synchronized (atomicReference) {
            try {
                MeasurementServiceInterface measurementServiceInterface = appTaskScheduler.service;
                if (measurementServiceInterface == null) {
                    Logger logger = ((MeasurementApp) appTaskScheduler.app).logger;
                    MeasurementApp.initLogger(logger);
                    logger.sink.warn("[sgtm] Failed to get upload batches; not connected to service");
                    atomicReference.notifyAll();
                    return;
                }
                // The callback is built with the same reference the waiter holds; this path itself
                // calls no notifyAll.
                measurementServiceInterface.getUploadBatches(this.extras, this.batches, new UploadBatchesCallback(appTaskScheduler, atomicReference));
                appTaskScheduler.finishCall();
            } catch (RemoteException e) {
                Logger errorLogger = ((MeasurementApp) appTaskScheduler.app).logger;
                MeasurementApp.initLogger(errorLogger);
                errorLogger.sink.error(e, "[sgtm] Failed to get upload batches; remote exception");
                atomicReference.notifyAll();
            }
        }
    }
}
