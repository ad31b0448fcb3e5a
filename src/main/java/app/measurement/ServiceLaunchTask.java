/*
 * Runnable whose work is chosen by kind. It can send the app launch to the measurement service,
 * deliver a task result to a registered listener, or resume a continuation on a dispatcher. Both
 * constructors store two objects as payload and target, and run casts them back according to kind.
 * The objects passed in must therefore match the kind, or run fails with a ClassCastException.
 */
package app.measurement;

import android.os.RemoteException;

public final class ServiceLaunchTask implements Runnable {
    // 0: app launch, 1: result delivery, 2: continuation resume
    public final int kind;
    public final Object payload;
    public final Object target;

    /**
     * Fixes kind 2; the continuation is stored as target and the dispatcher as payload.
     */
    public ServiceLaunchTask(coroutines.ResumableContinuation continuation, dispatchers.HandlerDispatcher dispatcher) {
        this.kind = 2;
        this.target = continuation;
        this.payload = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppTaskScheduler appTaskScheduler = (AppTaskScheduler) this.payload;
                MeasurementServiceInterface measurementServiceInterface = appTaskScheduler.service;
                AppRuntime appRuntime = (AppRuntime) appTaskScheduler.runtime;
                // With no bound service the launch is not sent at all; it is only logged as
                // discarded.
                if (measurementServiceInterface == null) {
                    Logger logger = appRuntime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.error.log("Discarding data. Failed to send app launch");
                } else {
                    try {
                        // Keeps the RemoteException handler valid for the compiler.
                        if (false) {
                            throw (RemoteException) null;
                        }
                        AppMetadata appMetadata = (AppMetadata) this.target;
                        // With the launch flag on, queued data goes out before the foreground call
                        // as well as after it.
                        if (appRuntime.config.getBoolean(null, ConfigFlags.launchEventFlag)) {
                            appTaskScheduler.sendQueuedData(measurementServiceInterface, null, appMetadata);
                        }
                        measurementServiceInterface.onAppForeground(appMetadata);
                        // The launch is recorded only after onAppForeground returned without
                        // throwing.
                        appRuntime.getLaunchTracker().recordLaunch();
                        appRuntime.config.getBoolean(null, ConfigFlags.launchEventFlag);
                        appTaskScheduler.sendQueuedData(measurementServiceInterface, null, appMetadata);
                        appTaskScheduler.markServiceActive();
                    } catch (RemoteException e) {
                        Logger logger2 = appRuntime.logger;
                        AppRuntime.requireInitialized(logger2);
                        logger2.error.logWithArg(e, "Failed to send app launch to the service");
                    }
                }
                return;
            case 1:
                // The listener is read and invoked while holding the registration's lock, so a
                // concurrent change of listener cannot interleave with delivery. A null listener
                // drops the result.
                synchronized (((tasks.ListenerRegistration) this.payload).lock) {
                    tasks.ResultListener listener = ((tasks.ListenerRegistration) this.payload).listener;
                    if (listener != null) {
                        listener.onResult(((tasks.EventData) this.target).getResult());
                    }
                }
                return;
            default:
                common.Unit unit = common.Unit.INSTANCE;
                ((coroutines.ResumableContinuation) this.target).resumeOn((dispatchers.HandlerDispatcher) this.payload, unit);
                return;
        }
    }

    /**
     * The first object becomes payload and the second becomes target, e.g. (0, scheduler,
     * metadata) for the launch case.
     */
    public ServiceLaunchTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj2;
        this.payload = obj;
    }
}
