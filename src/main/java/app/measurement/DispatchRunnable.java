/*
 * Packs a numeric kind with a target and a payload so one Runnable type can carry several
 * unrelated deferred actions, and run() switches on kind to decide how both objects are cast and
 * used. Kind 0 sends a package name to an install referrer service and logs null replies or
 * exceptions. Kind 1 installs a newly connected service interface on a scheduler. The remaining
 * kinds hand the payload to the target in their own ways.
 */
package app.measurement;

import android.media.metrics.PlaybackMetrics;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.Zp;
import com.google.android.gms.internal.ads.eO;
import com.google.android.gms.internal.ads.gV;
import com.google.android.gms.internal.ads.kO;
import com.google.android.gms.internal.ads.oO;
import com.google.android.gms.internal.ads.tx;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.measurement.N_2;

import java.util.Iterator;

// Runs one of several tasks, selected by kind
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 5 falls to the default branch.
     */
    public final int kind;
    /**
     * Its expected type depends on kind; a mismatch fails with ClassCastException only when run()
     * executes, and the payload is cast the same way.
     */
    public final Object target;
    public final Object payload;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        target = obj;
        payload = obj2;
    }
    public DispatchRunnable(ReferrerRequest request, N_2 service, ReferrerRequest request2) {
        this.kind = 0;
        target = service;
        payload = request;
    }
    public DispatchRunnable(ConnectionState connectionState, MeasurementServiceInterface measurementServiceInterface) {
        this.kind = 1;
        target = measurementServiceInterface;
        payload = connectionState;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ReferrerRequest request = (ReferrerRequest) payload;
                String packageName = request.packageName;
                MeasurementApp measurement = request.owner.app;
                ExecutorHelper executor = measurement.executor;
                // Fails if the executor was never initialized; it is flushed both before the
                // service call and after it.
                MeasurementApp.checkInitialized(executor);
                executor.flush();
                Bundle bundle = new Bundle();
                bundle.putString("package_name", packageName);
                N_2 serviceInstance = (N_2) target;
                try {
                    // A null reply and a thrown exception are both only logged as warnings, so the
                    // code after the try runs in either case.
                    Bundle reply = serviceInstance.I(bundle);
                    if (reply == null) {
                        Logger logger = measurement.logger;
                        MeasurementApp.checkInitialized(logger);
                        logger.warning.log("Install Referrer Service returned a null response");
                    }
                } catch (Exception e) {
                    Logger logger2 = measurement.logger;
                    MeasurementApp.checkInitialized(logger2);
                    String msg = e.getMessage();
                    logger2.warning.logWithDetail(msg, "Exception occurred while retrieving the Install Referrer");
                }
                ExecutorHelper executor2 = measurement.executor;
                MeasurementApp.checkInitialized(executor2);
                executor2.flush();
                throw new IllegalStateException("Unexpected call on client side");
            case 1:
                ConnectionState connectionState = (ConnectionState) payload;
                synchronized (connectionState) {
                    connectionState.connecting = false;
                    AppTaskScheduler scheduler = connectionState.scheduler;
                    // Only an inactive scheduler takes the new service; otherwise only the
                    // connecting flag is reset.
                    if (!scheduler.isActive()) {
                        MeasurementApp app = (MeasurementApp) scheduler.app;
                        Logger logger = app.logger;
                        MeasurementApp.checkInitialized(logger);
                        logger.info.log("Connected to service");
                        MeasurementServiceInterface service = (MeasurementServiceInterface) target;
                        // The old binding is undone before the new service is stored, and
                        // listeners are told only after both steps.
                        scheduler.unbind();
                        scheduler.service = service;
                        scheduler.notifyConnected();
                        scheduler.notifyListeners();
                    }
                    return;
                }
            case 2:
                ((Zp) target).V0((String) payload);
                return;
            case 3:
                tx txReference = (tx) target;
                // Counts down field f and forwards the payload once it reaches exactly zero; a
                // count already at zero goes negative and never forwards.
                txReference.f -= 1;
                if (txReference.f == 0) {
                    txReference.a(payload);
                }
                return;
            case 4:
                kO visibility1 = kO.NOT_VISIBLE;
                oO targetHolder = (oO) target;
                // Every value in target's map d gets the view marked NOT_VISIBLE, then field e
                // receives the same view and state.
                Iterator iterator = targetHolder.d.values().iterator();
                View view = (View) payload;
                while (iterator.hasNext()) {
                    ((eO)iterator.next()).c(view, visibility1);
                }
                targetHolder.e.a(view, visibility1);
                return;
            case 5:
                Runnable cmd = (Runnable) payload;
                gV leakWarning = (gV) target;
                // Throws NullPointerException here when target is null, before the payload runs.
                leakWarning.getClass();
                try {
                    cmd.run();
                    return;
                } catch (RuntimeException exception) {
                    Object[] args = new Object[] { exception };
                    leakWarning.c.c("error caused by ", args);
                    return;
                }
            default:
                // Any kind other than 0 to 5 treats payload as PlaybackMetrics and reports it
                // through target's field G.
                PlaybackMetrics metrics = (PlaybackMetrics) payload;
                ((ud0) target).G.reportPlaybackMetrics(metrics);
                return;
        }
    }
}
