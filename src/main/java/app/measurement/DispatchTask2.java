/*
 * Runs one of seven actions chosen by kind, using the stored target and arg, both cast by the
 * branch. Kind 0 handles an app going to the background by uploading pending batches, optionally
 * draining the queue and possibly scheduling a client-side upload. Kind 1 rebuilds a conditional
 * property from a Bundle and asks the service client to clear it. Kind 2 loads a remote logger
 * module and installs it in the target. Kind 4 runs a task right away or queues it until a service
 * binding completes. The remaining kinds forward the arg to the target: an error, a playback event
 * or a script.
 */
package app.measurement;

import android.content.Context;
import android.media.metrics.PlaybackStateEvent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ab;
import com.google.android.gms.internal.ads.Bb;
import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Qc;
import com.google.android.gms.internal.ads.UK;
import com.google.android.gms.internal.ads.eV;
import com.google.android.gms.internal.ads.gV;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.ads.ue;

import app.ads.client.AdErrorInfo;
import app.ads.client.RemoteFlags;
import app.ads.util.ErrorLogger;
import app.ads.util.LoaderException;
import app.ads.util.ModuleLoader;
import app.common.Validator;
import app.dynamic.WrappedObject;
import app.events.SdkVersionHelper;
import app.events.StatusParser;
import app.util.WallClock;
import app.webview.WebViewBridge;

import java.util.ArrayList;

public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public DispatchTask2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Fills the same three fields as the other constructor; only the parameter order differs.
     */
    public DispatchTask2(Object arg, Parcelable target, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // i counts the batch calls made in case 0, and cb remains null in case 2 unless the module
        // returns a binder.
        int i = 0;
        Cb cb = null;
        switch (this.kind) {
            case 0:
                ServiceHolder holder = (ServiceHolder) arg;
                holder.manager.ensureInitialized();
                AppMeasurementManager manager = holder.manager;
                SdkVersionHelper.stopAndRelease(manager);
                ConditionalPropertyListener listener = (ConditionalPropertyListener) target;
                // The listener must be non-null and carry a non-empty app id before any batch is
                // processed.
                Validator.checkNotNull(listener);
                String str = listener.appId;
                Validator.checkNotEmpty(str);
                // With time-based batching, the cutoff is now minus BATCH_MAX_AGE across all apps;
                // for example, now 1000000 and an age of 60000 give a cutoff of 940000.
                if (manager.getConfig().isEnabled(null, ConfigFlags.TIME_BASED_BATCHING)) {
                    ((WallClock) manager.getClock()).getClass();
                    long currentTimeMillis = System.currentTimeMillis();
                    int limit = manager.getConfig().getInt(null, ConfigFlags.MAX_BATCH_COUNT);
                    manager.getConfig();
                    long longValue = currentTimeMillis - ((Long) ConfigFlags.BATCH_MAX_AGE.get(null)).longValue();
                    // The loop ends at MAX_BATCH_COUNT calls or at the first call that returns
                    // false, whichever comes first.
                    while (i < limit && manager.processBatch(null, longValue)) {
                        i++;
                    }
                } else {
                    // Without time-based batching, up to MAX_BATCHES_PER_APP batches are processed
                    // for this app id alone, with no age cutoff.
                    manager.getConfig();
                    long intValue = ((Integer) ConfigFlags.MAX_BATCHES_PER_APP.get(null)).intValue();
                    while (i < intValue && manager.processBatch(str, 0L)) {
                        i++;
                    }
                }
                if (manager.getConfig().isEnabled(null, ConfigFlags.DRAIN_ON_BACKGROUND)) {
                    // The queue is drained only on the worker thread; checkOnThread enforces this
                    // first.
                    manager.getWorker().checkOnThread();
                    manager.drainQueue();
                }
                if (manager.getConfig().isEnabled(null, ConfigFlags.SGTM_UPLOAD_CHECK)) {
                    int status = StatusParser.parse(listener.status);
                    ConfigHelper configHelper = manager.configHelper;
                    configHelper.checkOnWorkerThread();
                    // A client-side upload needs SGTM_CLIENT_UPLOAD on, a parsed status of 2 and
                    // an app id that is not excluded.
                    if (((AppRuntime) configHelper.runtime).config.isEnabled(null, ConfigFlags.SGTM_CLIENT_UPLOAD) && status == 2 && !ConfigHelper.isExcludedApp(str)) {
                        ConfigStore store = configHelper.manager.store;
                        AppMeasurementManager.requireInitialized(store);
                        com.google.android.gms.internal.measurement.z1_2 config = store.getAppConfig(str);
                        // The stored app config must exist, report L() true and have a non-empty
                        // z().v() before an upload is scheduled for the current time.
                        if (config != null && config.L() && !config.z().v().isEmpty()) {
                            manager.getLogger().info.logWithValue(str, "[sgtm] Going background, trigger client side upload. appId");
                            ((WallClock) manager.getClock()).getClass();
                            manager.scheduleUpload(str, System.currentTimeMillis());
                        }
                    }
                }
                return;
            case 1: {
                AnalyticsTracker tracker = (AnalyticsTracker) this.arg;
                // Case 1 must run on the worker thread after initialization, and the bundle needs
                // a non-empty name.
                tracker.checkOnWorkerThread();
                tracker.checkInitialized();
                Bundle bundle = (Bundle) this.target;
                String name = bundle.getString("name");
                Validator.checkNotEmpty(name);
                AppRuntime runtime = (AppRuntime) tracker.runtime;
                // While measurement is disabled, the request is logged and dropped, and nothing is
                // cleared.
                if (!runtime.isEnabled()) {
                    Logger logger = runtime.logger;
                    AppRuntime.checkComponent(logger);
                    logger.info.log("Conditional property not cleared since app measurement is disabled");
                } else {
                    // The attribute carries the property name with an empty value and a zero
                    // timestamp.
                    UserAttribute attribute = new UserAttribute(0L, null, name, "");
                    EventRecord expiredEvent;
                    try {
                        MeasurementUtils utils = runtime.utils;
                        AppRuntime.checkHelper(utils);
                        bundle.getString("app_id");
                        expiredEvent = utils.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"),
                                "", bundle.getLong("creation_timestamp"), true);
                    } catch (IllegalArgumentException e) {
                        return;
                    }
                    // The property copies the app id, timing, active flag and trigger fields
                    // straight from the bundle, plus the expired event built above.
                    ConditionalProperty property = new ConditionalProperty(bundle.getString("app_id"), "", attribute, bundle.getLong("creation_timestamp"),
                            bundle.getBoolean("active"), bundle.getString("trigger_event_name"), null,
                            bundle.getLong("trigger_timeout"), null, bundle.getLong("time_to_live"), expiredEvent);
                    runtime.getServiceClient().clearConditionalProperty(property);
                }
                return;
            }
            case 2:
                ue flag = Ee.V5;
                boolean booleanValue = ((Boolean) RemoteFlags.instance.registry.get(flag)).booleanValue();
                Context context = (Context) this.arg;
                Qc qc = (Qc) this.target;
                // Case 2 does nothing unless the remote flag is true.
                if (booleanValue) {
                    try {
                        // Any failure while loading the module is wrapped so it ends up in the log below.
                        try {
                            IBinder binder = (IBinder) ModuleLoader.load(context).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int ignored = Bb.D;
                            if (binder != null) {
                                IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                // A binder whose local interface is already a Cb is used directly;
                                // any other binder is wrapped in an Ab proxy.
                                if (queryLocalInterface instanceof Cb) {
                                    cb = (Cb) queryLocalInterface;
                                } else {
                                    cb = new Ab(binder, "com.google.android.gms.ads.clearcut.IClearcut");
                                }
                            }
                        } catch (Exception e) {
                            // Every loading failure becomes a LoaderException, so it reaches the
                            // shared catch below.
                            throw new LoaderException(e);
                        }
                        // With a null binder, cb stays null, and the next call throws
                        // NullPointerException, which is caught below.
                        qc.a = cb;
                        qc.a.N1(new WrappedObject<>(context));
                        // b becomes true only after the logger has received the context, so a
                        // failure leaves it unchanged.
                        qc.b = true;
                        return;
                    } catch (LoaderException | RemoteException | NullPointerException e) {
                        // Load failures, remote failures and a missing binder all end here with
                        // one log line, and nothing is rethrown.
                        ErrorLogger.error("Cannot dynamite load clearcut");
                    }
                }
                return;
            case 3:
                ((UK) this.target).H.d.w((AdErrorInfo) this.arg);
                return;
            case 4:
                gV connector = (gV) this.target;
                Runnable runnable = (Runnable) this.arg;
                // When j is null and f is false, a binding is started, and the runnable waits in e
                // until the connection handles it.
                if (connector.j == null && !connector.f) {
                    connector.c.a("Initiate binding to the service.");
                    ArrayList arrayList = connector.e;
                    synchronized (arrayList) {
                        arrayList.add(runnable);
                    }
                    connector.i = new eV(connector);
                    connector.f = true;
                    // Flag 1 is Context.BIND_AUTO_CREATE, and f is set before the call so that
                    // tasks arriving during the bind are queued.
                    if (!connector.b.bindService(connector.g, connector.i, 1)) {
                        connector.c.a("Failed to bind to the service.");
                        // A failed bind resets f and clears e, so every queued runnable, this one
                        // included, is dropped without running.
                        connector.f = false;
                        ArrayList arrayList2 = connector.e;
                        synchronized (arrayList2) {
                            arrayList2.clear();
                        }
                    }
                } else if (connector.f) {
                    // While a bind is in progress, the runnable joins the queue, which is guarded
                    // by its own lock.
                    connector.c.a("Waiting to bind to the service.");
                    ArrayList arrayList3 = connector.e;
                    synchronized (arrayList3) {
                        arrayList3.add(runnable);
                    }
                } else {
                    // With j set and f false, the runnable runs at once on this thread.
                    runnable.run();
                }
                return;
            case 5:
                ((ud0) this.target).G.reportPlaybackStateEvent((PlaybackStateEvent) this.arg);
                return;
            default:
                ((WebViewBridge) this.target).host.webView.evaluateJavascript((String) this.arg, null);
                return;
        }
    }
}
