/*
 * Runs one of nine actions chosen by the integer kind fixed at construction, casting the stored
 * target to the type that branch expects. The general constructor accepts any kind with any
 * target, while the other two fix kind 2 or 3 with a matching target type. A target of the wrong
 * type for its kind fails with ClassCastException only when run is called. Kinds 0 to 8 have their
 * own branches, and every other value falls to the default branch, which delivers a queued message
 * and marks it done.
 */
package app.measurement;

import android.content.ComponentName;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.HA;
import com.google.android.gms.internal.ads.MC;
import com.google.android.gms.internal.ads.MG;
import com.google.android.gms.internal.ads.NL;
import com.google.android.gms.internal.ads.QG;
import com.google.android.gms.internal.ads.Vc0;
import com.google.android.gms.internal.ads.XN;
import com.google.android.gms.internal.ads.ac0;
import com.google.android.gms.internal.ads.cI;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.vK;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.zN;

import app.ads.AdViewBase;
import app.ads.client.AdErrorInfo;
import app.ads.client.AdViewCore;
import app.ads.client.RemoteAdManager;
import app.ads.util.ErrorLogger;
import app.tasks.TaskRunner;

import java.util.Objects;

public final class ActionTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The caller must pair the kind with the target type that run casts to for that kind.
     */
    public ActionTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    public ActionTask(TaskRunner runner) {
        this.kind = 2;
        Objects.requireNonNull(runner);
        this.target = runner;
    }

    /**
     * Fixes kind 3 to match the V0_2 branch of run; the string argument is not kept.
     */
    public ActionTask(com.google.android.gms.internal.ads.V0_2 source, String str) {
        this.kind = 3;
        this.target = source;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ConditionalPropertyOwner owner = ((ServiceConnection2) this.target).owner;
                // Case 0 reports a disconnect to the owner, naming the measurement service by a
                // ComponentName built from the owner runtime's context.
                ConditionalPropertyOwner.handleDisconnect(owner, new ComponentName(((AppRuntime) owner.runtime).context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            case 1:
                AdViewBase adView = (AdViewBase) this.target;
                try {
                    AdViewCore core = adView.core;
                    core.getClass();
                    try {
                        RemoteAdManager adManager = core.adManager;
                        // When no remote manager is set, the pause is skipped without error.
                        if (adManager != null) {
                            adManager.pause();
                        }
                    } catch (RemoteException e) {
                        ErrorLogger.warn("#007 Could not call remote method.", e);
                    }
                    return;
                } catch (IllegalStateException e) {
                    // A RemoteException from the pause is only logged, and an
                    // IllegalStateException from reaching the core is reported under the tag
                    // BaseAdView.pause instead of escaping run.
                    Al.c(adView.getContext()).a("BaseAdView.pause", e);
                    return;
                }
            case 2:
                Thread.currentThread();
                TaskRunner runner = (TaskRunner) this.target;
                runner.getClass();
                runner.execute();
                return;
            case 3:
                com.google.android.gms.internal.ads.V0_2 source = (com.google.android.gms.internal.ads.V0_2) this.target;
                source.getClass();
                String str = xL.a;
                qd0 tracker = source.b.D.V;
                tracker.u(tracker.z(), 1019, new cI(13));
                return;
            case 4:
                HA task = (HA) this.target;
                task.a();
                return;
            case 5:
                MG manager = ((QG) this.target).d;
                AdErrorInfo error = NL.d(6, null, null);
                manager.c.w(error);
                return;
            case 6:
                vK loader = (vK) this.target;
                loader.getClass();
                AdErrorInfo loaderError = NL.d(6, null, null);
                loader.d.w(loaderError);
                return;
            case 7:
                zN scheduler = (zN) this.target;
                // Case 7 sets the scheduler's b to false before calling m, so m runs after that
                // reset.
                scheduler.b.set(false);
                scheduler.m();
                return;
            case 8:
                ((XN) this.target).e();
                return;
            // Any kind not matched above, including negative values, is treated as a Vc0 message.
            default:
                Vc0 message = (Vc0) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        // The finally step runs b(true) whether or not this delivery throws.
                        message.a.c(message.c, message.d);
                    } finally {
                        message.b(true);
                    }
                    return;
                } catch (ac0 e) {
                    // A delivery failure is logged and rethrown unchecked, so it propagates out of
                    // run on the executing thread.
                    MC.f("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
        }
    }
}
