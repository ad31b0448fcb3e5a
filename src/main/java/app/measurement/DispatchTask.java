/*
 * Wraps one deferred action as a Runnable. The type code set at construction picks a branch in
 * run, and that branch casts target to the class it expects, so a target of the wrong class for
 * its type fails with ClassCastException when run. The branches share no state with one another.
 * Several of them catch and log remote or listener failures, so the task does not throw for those.
 */
package app.measurement;

import android.net.ConnectivityManager;
import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.BU;
import com.google.android.gms.internal.ads.CU;
import com.google.android.gms.internal.ads.Hg;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Qb;
import com.google.android.gms.internal.ads.Rb;
import com.google.android.gms.internal.ads.UK;
import com.google.android.gms.internal.ads.Vd0;
import com.google.android.gms.internal.ads.oo;
import com.google.android.gms.internal.ads.pM;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.su;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.wG;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.zN;

import adsdata.AdLoadParams;
import adslog.ErrorLogger;
import remote.WrappedObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;

    /**
     * Fixes type 3, whose branch expects this callback as target.
     */
    public DispatchTask(int code, long value, com.google.android.gms.internal.ads.V0_2 callback) {
        this.type = 3;
        this.target = callback;
    }

    /**
     * General form: the caller must pair type with a target of the class its branch casts to. Any
     * type outside 0 to 12 reaches the default branch.
     */
    public DispatchTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 4; a null qb throws NullPointerException here rather than later in run.
     */
    public DispatchTask(Qb qb) {
        this.type = 4;
        Objects.requireNonNull(qb);
        this.target = qb;
    }

    /**
     * Type 13 has no case of its own, so run takes the default branch with source as target.
     */
    public DispatchTask(Vd0 source, int code, long first, long second) {
        this.type = 13;
        this.target = source;
    }

    /**
     * Type 2, with the prefetch object as target.
     */
    public DispatchTask(com.google.android.gms.internal.ads.i0_2 prefetch, vj listener) {
        this.type = 2;
        this.target = prefetch;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                final AppTaskScheduler appTaskScheduler = (AppTaskScheduler) this.target;
                MeasurementServiceInterface measurementServiceInterface = appTaskScheduler.service;
                MeasurementApp measurementApp = (MeasurementApp) appTaskScheduler.app;
                // Without a bound service the consent settings are not sent; the failure is only
                // logged and this task makes no further attempt.
                if (measurementServiceInterface == null) {
                    Logger logger = measurementApp.logger;
                    MeasurementApp.checkInitialized(logger);
                    logger.error.log("Failed to send storage consent settings to service");
                    return;
                }
                try {
                    measurementServiceInterface.sendConsentSettings(appTaskScheduler.createAppInfo(false));
                    // Runs only after sendConsentSettings returns without a RemoteException.
                    appTaskScheduler.recordActivity();
                    return;
                } catch (RemoteException e) {
                    Logger logger2 = measurementApp.logger;
                    MeasurementApp.checkInitialized(logger2);
                    logger2.error.logWithCause(e, "Failed to send storage consent settings to the service");
                    return;
                }
            case 1:
                ((com.google.android.gms.internal.ads.v_2) this.target).q();
                return;
            case 2:
                ((com.google.android.gms.internal.ads.i0_2) this.target).b.h.getClass();
                return;
            case 3:
                final com.google.android.gms.internal.ads.V0_2 callback = (com.google.android.gms.internal.ads.V0_2) this.target;
                callback.getClass();
                String str = xL.a;
                final qd0 eventQueue = callback.b.D.V;
                eventQueue.u(eventQueue.x(eventQueue.d.e), 1021, new com.google.android.gms.internal.ads.a4_2(23));
                return;
            case 4:
                Qb qb = (Qb) this.target;
                // The check of G and H, the reset of G and the listener loop all run while holding
                // the lock on F.
                synchronized (qb.F) {
                    // Listeners are told only when both G and H are true. G is cleared first, so a
                    // second run of this task logs "App is still foreground" instead of notifying
                    // again.
                    if (qb.G.get() && qb.H) {
                        qb.G.set(false);
                        ErrorLogger.info("App went background");
                        Iterator it = ((ArrayList<Rb>) qb.I).iterator();
                        while (it.hasNext()) {
                            // Each listener's q0(false) call has its own try, so an exception from
                            // one is logged and the remaining listeners are still called.
                            try {
                                ((Rb) it.next()).q0(false);
                            } catch (Exception e6) {
                                ErrorLogger.error("", e6);
                            }
                        }
                    } else {
                        ErrorLogger.info("App is still foreground");
                    }
                }
                return;
            case 5:
                ((oo) this.target).k();
                return;
            case 6:
                st loader = (st) this.target;
                Hg listener = loader.q.d;
                // With no listener set, the load notice is dropped without any log.
                if (listener != null) {
                    try {
                        // Passes the params from loader.s and wraps loader.l in a WrappedObject; a
                        // RemoteException is logged, not rethrown.
                        listener.q1((AdLoadParams) loader.s.b(), new WrappedObject<>(loader.l));
                        return;
                    } catch (RemoteException e8) {
                        ErrorLogger.error("RemoteException when notifyAdLoad is called", e8);
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                ((su) this.target).c = false;
                return;
            case 8:
                ((Hp) this.target).destroy();
                return;
            case 9:
                ((wG) this.target).e();
                return;
            case 10:
                ((UK) this.target).H.d.f();
                return;
            case 11:
                ((zN) this.target).m();
                return;
            case 12:
                CU monitor = (CU) this.target;
                monitor.getClass();
                int intValue = Build.VERSION.SDK_INT;
                // registerDefaultNetworkCallback exists only from API level 24, so older devices
                // register nothing.
                if (intValue >= 24) {
                    BU networkCallback = new BU(monitor);
                    try {
                        // Any failure, including a null service rejected by requireNonNull, is
                        // swallowed and leaves no callback registered.
                        Object systemService = monitor.a.getSystemService("connectivity");
                        Objects.requireNonNull(systemService);
                        ((ConnectivityManager) systemService).registerDefaultNetworkCallback(networkCallback);
                        return;
                    } catch (Throwable unused) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                // Reached by type 13 and any type without a case; target must then be a Vd0.
                final Vd0 source = (Vd0) this.target;
                source.getClass();
                String str2 = xL.a;
                final qd0 defaultQueue = source.b.D.V;
                defaultQueue.u(defaultQueue.z(), 1011, new pM(15));
                return;
        }
    }
}
