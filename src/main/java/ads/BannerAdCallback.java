/*
 * Reports the outcome of a banner ad load: i handles a failing Throwable and f handles a result
 * object, each while holding the lock of the vK stored in loader. Both fill the HM held in event.
 * If qf.c.f() is true and a tracker exists, they hand that event to the MM held in tracker;
 * otherwise they pass event.n() to the loader's NM field i. The three constructors put different
 * types into the same four fields, and i and f cast them as the four-argument constructor stores
 * them.
 */
package ads;

import T3.K0_2;
import T3.r_2;

import W3.Z_2;

import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Fv;
import com.google.android.gms.internal.ads.HM;
import com.google.android.gms.internal.ads.JL;
import com.google.android.gms.internal.ads.MM;
import com.google.android.gms.internal.ads.NL;
import com.google.android.gms.internal.ads.NM;
import com.google.android.gms.internal.ads.dZ;
import com.google.android.gms.internal.ads.iu;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.qt;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.vK;
import com.google.android.gms.internal.ads.vr;

import java.util.Objects;

public final class BannerAdCallback implements dZ {
    /**
     * The fields are typed Object because each constructor stores different kinds of values in
     * them, and the callbacks cast them on every use.
     */
    public final Object event;
    public Object loader;
    public Object tracker;
    public final Object component;

    public BannerAdCallback(mr mrVar, vr vrVar) {
        this.event = mrVar;
        this.component = vrVar;
    }

    public BannerAdCallback(vK adLoader, MM mm, HM hm, tr trVar) {
        this.tracker = mm;
        this.event = hm;
        this.component = trVar;
        // Rejecting a null loader here matters because both callbacks synchronize on it and would
        // otherwise fail only later.
        this.loader = (vK) Objects.requireNonNull(adLoader);
    }

    /**
     * Holds error details, and cause can point to another instance so that a chain of causes can
     * be kept.
     */
    public BannerAdCallback(String type, String message, StackTraceElement[] stackTrace, BannerAdCallback cause) {
        this.tracker = type;
        this.event = message;
        this.component = stackTrace;
        this.loader = cause;
    }

    @Override
    public void i(Throwable throwable) {
        if ((Boolean) r_2.e.c.a(Ee.C6)) {
            Z_2.l("Banner ad failed to load", throwable);
        }
        vK adLoader = (vK)this.loader;
        // Holding the loader's lock keeps these updates from interleaving with any other code that
        // locks the same vK.
        synchronized (adLoader) {
            tr component = (tr)this.component;
            // NL.b builds the K0_2 from the throwable, and it is stored on the loader as n before
            // it goes to component.y0's Fv and, through its D field, to JL.a.
            K0_2 error = NL.b(throwable, component.c().l);
            adLoader.n = error;
            ((Fv)component.y0.b()).w(error);
            JL.a(error.D, "BannerAdLoader.onFailure", throwable);
            if (adLoader.m) {
                adLoader.f();
                adLoader.h.N0(adLoader.j.a());
            }
            // This path is taken only when qf.c.f() is true and a tracker was supplied, and it
            // returns early, so the reporter code below is skipped.
            if ((Boolean) qf.c.f()) {
                MM tracker = (MM)this.tracker;
                if (tracker != null) {
                    tracker.f(error);
                    HM event = (HM)this.event;
                    event.e(throwable);
                    event.c(false);
                    tracker.a(event);
                    tracker.h();
                    return;
                }
            }
            // This is the fallback: the error and the throwable go onto the event, which is marked
            // with c(false), where the result path passes true.
            NM reporter = adLoader.i;
            HM event = (HM)this.event;
            event.j(error);
            event.e(throwable);
            event.c(false);
            reporter.b(event.n());
            return;
        }
    }

    @Override
    public void f(Object object) {
        vK adLoader = (vK)this.loader;
        // An argument that is not a qt fails this cast with a ClassCastException. A null argument
        // is accepted: each use of the result below is skipped, but the event is still sent with
        // c(true).
        iu result = (qt)object;
        synchronized (adLoader) {
            if (result != null) {
                result.b();
            }
            if (adLoader.m) {
                adLoader.c();
            }
            if ((Boolean) qf.c.f()) {
                MM tracker = (MM)this.tracker;
                if (tracker != null) {
                    if (result != null) {
                        tracker.e(result.a.b);
                        tracker.g(result.f.D);
                    }
                    HM event = (HM)this.event;
                    event.c(true);
                    tracker.a(event);
                    tracker.h();
                    return;
                }
            }
            NM reporter = adLoader.i;
            HM event = (HM)this.event;
            if (result != null) {
                event.g(result.a.b);
                event.y0(result.f.D);
            }
            event.c(true);
            reporter.b(event.n());
            return;
        }
    }
}
