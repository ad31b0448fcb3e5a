/*
 * Runs one of five jobs chosen by kind, casting owner and value for each. Kind 0 releases the
 * manager's state, then validates, sets and refreshes app metadata. Kind 1 asks a connected
 * measurement service to reset data and logs any failure. Kind 2 passes event data to a receiver
 * while holding the holder's lock. Kind 3 stores a loader computation in loader.g0. Any other kind
 * cancels a future that is still running and then runs an optional callback.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ob0;
import com.google.android.gms.internal.ads.lf0;

import app.events.SdkVersionHelper;
import requests.AdRequestInfo;
import tasks.EventData;
import tasks.SyncHolder;
import validation.Validator;

import java.util.concurrent.Future;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class ServiceTask implements Runnable {

    /* Owner whose state is mutated by the task. */
    public final Object owner;
    /* Task-specific argument. */
    public final Object value;
    /* Discriminates the task behavior. */
    public final int kind;

    /** Creates a task for the specified work kind. */
    public ServiceTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    /** Creates a task for the specified work kind. */
    public ServiceTask(Object value, Object owner, int kind, boolean isFlush) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override public final void run() {
        Object p0 = owner;
        Object p1 = value;
        switch (kind) {
            case 0: {
                ServiceHolder tc = (ServiceHolder) p0;
                tc.manager.ensureInitialized();
                AppMeasurementManager mgr = tc.manager;
                // Release comes first, so it happens before the app id is validated.
                SdkVersionHelper.stopAndRelease(mgr);
                AppMetadata metadata = (AppMetadata) p1;
                Validator.requireValid(metadata.appId);
                // The metadata is set before it is refreshed, and this order is kept.
                mgr.setMetadata(metadata);
                mgr.refreshMetadata(metadata);
                return;
            }
            case 1: {
                AppTaskScheduler ec = (AppTaskScheduler) p0;
                MeasurementServiceInterface svc = ec.service;
                MeasurementApp rt = (MeasurementApp) ec.measurementApp;
                // With no service connected, only an error is logged and release is not called.
                if (svc == null) {
                    Logger log = rt.logger;
                    MeasurementApp.ensureReady(log);
                    log.errorLogger.log(
                            "Failed to reset data on the service: not connected to service");
                } else {
                    try {
                        svc.resetData((AppMetadata) p1);
                    } catch (RemoteException e) {
                        Logger log = rt.logger;
                        MeasurementApp.ensureReady(log);
                        log.errorLogger.logWithValue(
                                e, "Failed to reset data on the service: remote exception");
                    }
                    // Release runs after every reset attempt, including one that threw a
                    // RemoteException.
                    ec.release();
                }
                return;
            }
            case 2: {
                /* p0 = SyncHolder, p1 = EventData */
                SyncHolder sh = (SyncHolder) p0;
                // Holding sh.lock makes this delivery exclusive with any other code that
                // synchronizes on the same lock.
                synchronized (sh.lock) {
                    sh.receiver.receive((EventData) p1);
                }
                return;
            }
            case 3: {
                lf0 loader = (lf0) p1;
                Ob0 config = loader.a0;
                // The third argument of o is fixed at 0, and its result replaces whatever g0 held
                // before.
                loader.g0.set(loader.o((AdRequestInfo) p0, config, 0));
                return;
            }
            default:
                Future<?> tc = (Future<?>) p1;
                // A future that has already finished or been cancelled is left alone, and the
                // callback does not run.
                if (tc.isDone() || tc.isCancelled()) {
                    return;
                }
                // cancel(true) also interrupts the thread if the task is running.
                tc.cancel(true);
                com.google.android.gms.internal.play_billing.J0_2.f("BillingClient",
                        "Async task is taking too long, cancel it!");
                Runnable onFailed = (Runnable) p0;
                // Owner may be null; when it is not, it runs only after the cancel and the log
                // call.
                if (onFailed != null) {
                    onFailed.run();
                }
        }
    }
}
