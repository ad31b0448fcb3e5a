/*
 * Runs one of several deferred tasks chosen by an integer action code, each reading its inputs
 * from the untyped target and argument fields. The tasks are: updating the current screen name,
 * delivering a loaded typeface, sending a consent message, starting a delayed timer task,
 * registering a connectivity receiver, forwarding client and track-change events, a one-time
 * monitor setup followed by appending an event record, and evaluating a JavaScript string. Callers
 * must pair each code with target and argument objects of the types its case casts to, or run()
 * throws ClassCastException.
 */
package app.measurement;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.metrics.TrackChangeEvent;
import android.os.Build;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.BA;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.H80;
import com.google.android.gms.internal.ads.Ik;
import com.google.android.gms.internal.ads.JM;
import com.google.android.gms.internal.ads.NM;
import com.google.android.gms.internal.ads.PM;
import com.google.android.gms.internal.ads.SM;
import com.google.android.gms.internal.ads.TM;
import com.google.android.gms.internal.ads.UK;
import com.google.android.gms.internal.ads.Vn;
import com.google.android.gms.internal.ads.XF;
import com.google.android.gms.internal.ads.ba0;
import com.google.android.gms.internal.ads.eO;
import com.google.android.gms.internal.ads.mO;
import com.google.android.gms.internal.ads.nG;
import com.google.android.gms.internal.ads.oO;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.ads.ue;
import com.google.android.gms.internal.ads.ve;
import com.google.android.gms.internal.ads.zq;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.adclient.ClientEvent;
import app.adclient.ClientFlags;
import app.adinternal.AdServices;
import app.ads.onAdMetadataChanged;
import app.adutil.AdUtils;
import app.appinfo.AppInfoProvider;
import app.events.ConsentEventSender;
import app.font.FontResources;
import app.fontload.FontLoader;
import app.web.JavascriptRunner;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the case in run(); any code outside 0 through 7 falls to the JavaScript branch.
     */
    public final int action;
    /**
     * Object the chosen case acts on; its expected type depends on action.
     */
    public final Object target;
    /**
     * Per-case input such as a screen name, typeface, event or script text, cast in run() to the
     * type that case expects.
     */
    public final Object argument;

    public ActionRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    // The action value selects which of the tasks below runs.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                // The controller's app field is cast to MeasurementApp, so this case works only
                // for controllers whose app is a MeasurementApp.
                final MeasurementApp measurementApp = (MeasurementApp) ((BaseController) this.target).app;
                final String screenName = (String) this.argument;
                AppState appState = measurementApp.appState();
                String previousName = appState.screenName;
                // A refresh is needed only when a previous name existed and differs: null to
                // "Home" stores the name silently, "Home" to "Home" changes nothing, and "Home" to
                // "Cart" stores the name and then refreshes.
                boolean changed = previousName != null && !previousName.equals(screenName);
                // The new name is stored before refresh() is called, so the refresh sees it.
                appState.screenName = screenName;
                if (changed) {
                    measurementApp.appState().refresh();
                    return;
                }
                return;
            }
            case 1:
                FontResources.FontCallback fontCallback = ((FontLoader.Request) this.target).callback;
                // Without a registered callback, the loaded typeface is dropped.
                if (fontCallback != null) {
                    fontCallback.onFontLoaded((Typeface) this.argument);
                    return;
                }
                return;
            case 2: {
                ConsentEventSender consentEventSender = (ConsentEventSender) this.target;
                String message = (String) this.argument;
                // The first parameter of send is passed as null; only the message string is
                // supplied.
                consentEventSender.send(null, message);
                return;
            }
            case 3:
                oO owner = (oO) this.target;
                // Every value in the owner's map d gets b() called before the timer is set up.
                for (eO item : (Collection<eO>) owner.d.values()) {
                    item.b();
                }
                // A fresh Timer on each call runs the mO task once after 1000 ms; the timer itself
                // is handed to mO along with the owner and the argument.
                Timer timer = new Timer();
                timer.schedule(new mO(owner, (onAdMetadataChanged) this.argument, timer), 1000);
                return;
            case 4:
                IntentFilter intentFilter = new IntentFilter();
                // The receiver is registered for the connectivity-change broadcast action on the
                // Context passed as argument.
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                ((Context) this.argument).registerReceiver(new XF((nG) this.target), intentFilter);
                return;
            case 5:
                ((UK) this.target).H.e.w((ClientEvent) this.argument);
                return;
            case 6:
                NM nm = (NM) this.target;
                JM jm = (JM) this.argument;
                // getClass() here only forces a NullPointerException if the target is null.
                nm.getClass();
                // One-time setup: NM.O serializes callers, and the flag L lets the body run at
                // most once per instance even when several actions race.
                synchronized (NM.O) {
                    if (!nm.L) {
                        nm.L = true;
                        // Setup work runs only when NM.a() returns true, but L is already set, so
                        // a later true result will not repeat the setup.
                        if (NM.a()) {
                            // A failure reading the app id from the manifest is reported and
                            // swallowed, leaving G at its previous value so that setup continues.
                            try {
                                AdServices.instance.adUtils.getClass();
                                nm.G = AdUtils.getAppIdFromManifest(nm.D);
                            } catch (RuntimeException | RemoteException e) {
                                AdServices.instance.exceptionReporter.f("CuiMonitor.gettingAppIdFromManifest", e);
                            }
                            AppInfoProvider appInfoProvider = AppInfoProvider.instance;
                            Context context = nm.D;
                            appInfoProvider.getClass();
                            nm.H = AppInfoProvider.getValue(context);
                            ve intervalFlag = Ee.O9;
                            ClientFlags clientFlags = ClientFlags.instance;
                            // Flag Ee.O9 gives the interval in milliseconds, used both as the
                            // initial delay and as the period.
                            int intValue = ((Integer) clientFlags.flags.a(intervalFlag)).intValue();
                            ue fixedDelayFlag = Ee.ed;
                            // Fixed delay waits the interval after each run ends, while fixed rate
                            // spaces the start times: with 1000 ms and runs lasting 300 ms, the
                            // second run starts at 2300 ms under fixed delay and at 2000 ms under
                            // fixed rate.
                            if (((Boolean) clientFlags.flags.a(fixedDelayFlag)).booleanValue()) {
                                Vn.d.scheduleWithFixedDelay(nm, intValue, intValue, TimeUnit.MILLISECONDS);
                            } else {
                                Vn.d.scheduleAtFixedRate(nm, intValue, intValue, TimeUnit.MILLISECONDS);
                            }
                            ue trackerFlag = Ee.U9;
                            // The flag is read again inside, and getAndSet(true) on K's e lets
                            // only the first caller that flips it invoke a().
                            if (((Boolean) clientFlags.flags.a(trackerFlag)).booleanValue()) {
                                nm.K.getClass();
                                if (((Boolean) clientFlags.flags.a(trackerFlag)).booleanValue() && !nm.K.e.getAndSet(true)) {
                                    nm.K.a();
                                }
                            }
                        }
                    }
                }
                // Recording happens on every call, not just the first, but only when NM.a() holds
                // and an event was supplied.
                if (!NM.a() || jm == null) {
                    return;
                }
                // NM.N guards the shared stats builder F, so concurrent events append one at a
                // time.
                synchronized (NM.N) {
                    H80 statsBuilder = nm.F;
                    int count = ((TM) statsBuilder.E).F();
                    ve limitFlag = Ee.P9;
                    ClientFlags limitFlags = ClientFlags.instance;
                    // Events beyond the Ee.P9 limit are dropped without notice: with a limit of
                    // 100 and 100 entries already held, this jm is discarded.
                    if (count < ((Integer) limitFlags.flags.a(limitFlag)).intValue()) {
                        H80 eventBuilder = PM.H();
                        int code = jm.m;
                        // Each setter on the new record is preceded by l() on its builder; keep
                        // that pairing when adding fields.
                        eventBuilder.l();
                        ((PM) eventBuilder.E).d0(code);
                        boolean state = jm.b;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).I(state);
                        long time = jm.a;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).J(time);
                        eventBuilder.l();
                        ((PM) eventBuilder.E).e0();
                        String sourceId = nm.E.D;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).L(sourceId);
                        String appId = nm.G;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).M(appId);
                        // The OS release string and SDK level of the device are stamped on every
                        // record alongside the event fields.
                        String release = Build.VERSION.RELEASE;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).N(release);
                        int sdkInt = Build.VERSION.SDK_INT;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).O(sdkInt);
                        int extraCode = jm.o;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).F(extraCode);
                        int status = jm.c;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).Q(status);
                        long appValue = nm.H;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).R(appValue);
                        int secondaryCode = jm.n;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).G(secondaryCode);
                        String detail = jm.d;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).S(detail);
                        String label = jm.e;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).T(label);
                        String key = jm.f;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).U(key);
                        // The info text is looked up by the event's key f; it stays the empty
                        // string when the lookup returns null or its b is null.
                        BA info = nm.I.b(jm.f);
                        String infoText = "";
                        if (info != null) {
                            Ik infoValue = info.b;
                            if (infoValue != null) {
                                infoText = infoValue.toString();
                            }
                        }
                        eventBuilder.l();
                        ((PM) eventBuilder.E).V(infoText);
                        String tag = jm.g;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).W(tag);
                        int level = jm.h;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).a0(level);
                        String note = jm.k;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).Z(note);
                        String name = jm.i;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).X(name);
                        String extraText = jm.j;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).Y(extraText);
                        long duration = jm.l;
                        eventBuilder.l();
                        ((PM) eventBuilder.E).K(duration);
                        ue entriesFlag = Ee.T9;
                        // The J collection is attached only while flag Ee.T9 is on.
                        if (((Boolean) limitFlags.flags.a(entriesFlag)).booleanValue()) {
                            AbstractCollection entries = nm.J;
                            eventBuilder.l();
                            ((PM) eventBuilder.E).P(entries);
                        }
                        ue trackerDataFlag = Ee.U9;
                        // Tracker data and tracker id are copied only while flag Ee.U9 is on, and
                        // each only when it is non-null.
                        if (((Boolean) limitFlags.flags.a(trackerDataFlag)).booleanValue()) {
                            zq tracker = nm.K;
                            ba0 trackerData = tracker.b;
                            String trackerId = tracker.a;
                            if (trackerData != null) {
                                eventBuilder.l();
                                ((PM) eventBuilder.E).b0(trackerData);
                            }
                            if (trackerId != null) {
                                eventBuilder.l();
                                ((PM) eventBuilder.E).c0(trackerId);
                            }
                        }
                        // The finished record is wrapped in an SM message and appended to F; both
                        // return paths leave the lock, so this case never falls into case 7.
                        H80 wrapperBuilder = SM.F();
                        wrapperBuilder.l();
                        ((SM) wrapperBuilder.E).G((PM) eventBuilder.n());
                        statsBuilder.l();
                        ((TM) statsBuilder.E).H((SM) wrapperBuilder.n());
                        return;
                    }
                    return;
                }
            case 7:
                ((ud0) this.target).G.reportTrackChangeEvent((TrackChangeEvent) this.argument);
                return;
            default:
                JavascriptRunner runner = (JavascriptRunner) this.target;
                // Any unrecognized action lands here: the argument string is evaluated as
                // JavaScript with a null callback, so no result comes back.
                runner.view.b.evaluateJavascript((String) this.argument, null);
                return;
        }
    }
}
