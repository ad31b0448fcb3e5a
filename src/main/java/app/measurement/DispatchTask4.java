/*
 * Runs one of eleven jobs picked by kind: ten numbered cases from 0 to 9 plus a default. Each job
 * casts target and payload to the types it expects, so the kind must match the objects passed in.
 * The jobs cover several things: adding or removing a conditional user property, finishing a
 * remote service connection, loading an ad, fetching content for a view, loading HTML, passing a
 * request result to a listener, forwarding events, running a ServiceTask under a store lock, and
 * recording a click URL with added signals. Three constructors fill the same three fields. The
 * Wb/View constructor always sets kind 3.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.EW;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.GB;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Ob;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.PY;
import com.google.android.gms.internal.ads.Pb;
import com.google.android.gms.internal.ads.Re0;
import com.google.android.gms.internal.ads.Tb0;
import com.google.android.gms.internal.ads.V9;
import com.google.android.gms.internal.ads.Vb;
import com.google.android.gms.internal.ads.Vd0;
import com.google.android.gms.internal.ads.Ve0;
import com.google.android.gms.internal.ads.Wb;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.vK;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.xi;
import com.google.android.gms.internal.ads.yL;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import ads.AdRequest;
import ads.BaseAdView;
import adsclient.ErrorEvent;
import adsclient.RemoteFlags;
import adsinternal.AdsGlobals;
import adslogging.ErrorLogger;
import tagging.ClickTaggingInterface;
import validation.Validator;

public final class DispatchTask4 implements Runnable {
    // Selects which task run() performs.
    public final int kind;

    /**
     * Its type depends on kind. For example, it is a ConditionalUserProperty for kind 0, a
     * BaseAdView for kind 2, a View for kind 3 and a ClickTaggingInterface for the default kind.
     */
    public final Object target;
    public final Object payload;

    /**
     * The arguments come in the order kind, payload, target.
     */
    public DispatchTask4(int kind, Object payload, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The marker argument is not stored; only kind, target and payload are kept.
     */
    public DispatchTask4(Object target, Object payload, int kind, boolean marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Builds an Ob from eight fields of the Wb. It stops early if the view already carries wb.P as
     * its tag. Otherwise it calls wb.b(view, content) and hands the content to wb.G.b only under
     * the conditions checked below. Any exception is logged and reported, not rethrown.
     */
    private final void fetchContentOnUiThread() {
        Wb wb = (Wb) payload;
        View view = (View) target;
        try {
            Ob content = new Ob(wb.I, wb.J, wb.K, wb.L, wb.M, wb.N, wb.O, wb.R);
            Context context = AdsGlobals.instance.contextTracker.getContext();
            // When there is no context, the tag check is skipped but the fetch still runs.
            if (context != null) {
                String tagValue = wb.P;
                if (!TextUtils.isEmpty(tagValue)) {
                    Resources resources = context.getResources();
                    // Skip views already tagged with the same value.
                    String tag = (String) view.getTag(resources.getIdentifier(
                            (String) RemoteFlags.instance.store.get(Ee.A0), "id", context.getPackageName()));
                    // The tag is read under a resource id that is looked up by a name taken from a
                    // remote flag, using the app's package.
                    if (tag != null && tag.equals(tagValue)) {
                        return;
                    }
                }
            }
            Vb result = wb.b(view, content);
            content.d();
            // Worked cases: with a=0 and b=0, nothing is added. With a=1, b=0 and k=0, nothing is
            // added. With a=1, b=0 and k=2, the content is added unless wb.G.c already contains
            // it. With b=3, it is added without that containment check.
            if (result.a != 0 || result.b != 0) {
                int secondValue = result.b;
                if (secondValue != 0 || content.k != 0) {
                    if (secondValue == 0) {
                        Pb queue = wb.G;
                        // The containment check holds the lock on queue.a, but the wb.G.b call
                        // below runs after the lock is released.
                        synchronized (queue.a) {
                            if (queue.c.contains(content)) {
                                return;
                            }
                        }
                    }
                    wb.G.b(content);
                }
            }
        } catch (Exception e) {
            ErrorLogger.error("Exception in fetchContentOnUIThread", e);
            AdsGlobals.instance.errorReporter.report("ContentFetchTask.fetchContent", e);
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ServiceHolder measurement = (ServiceHolder) payload;
                AppMeasurementManager manager = measurement.manager;
                manager.ensureReady();
                ConditionalUserProperty property = (ConditionalUserProperty) target;
                // A null attribute value removes the property, and any other value adds it. Both
                // paths need a non-empty appId and existing metadata for that appId; otherwise
                // they do nothing.
                if (property.userAttribute.getValue() == null) {
                    manager.getClass();
                    String appId = property.appId;
                    Validator.checkNotEmpty(appId);
                    AppMetadata metadata = manager.getAppMetadata(appId);
                    if (metadata != null) {
                        manager.removeConditionalProperty(property, metadata);
                    }
                    return;
                }
                manager.getClass();
                String appId = property.appId;
                Validator.checkNotEmpty(appId);
                AppMetadata metadata = manager.getAppMetadata(appId);
                if (metadata != null) {
                    manager.addConditionalProperty(property, metadata);
                }
                return;
            case 1:
                ConnectionState connectionState = (ConnectionState) payload;
                // The connecting flag is cleared under the state's lock even when the scheduler is
                // already connected.
                synchronized (connectionState) {
                    connectionState.connecting = false;
                    AppTaskScheduler scheduler = connectionState.scheduler;
                    if (!scheduler.isConnected()) {
                        Logger logger = ((AppRuntime) scheduler.runtime).logger;
                        AppRuntime.ensureInitialized(logger);
                        logger.info.log("Connected to remote service");
                        MeasurementServiceInterface service = (MeasurementServiceInterface) target;
                        scheduler.checkThread();
                        // The service is assigned before onServiceConnected and runPendingTasks,
                        // so both run after it is set.
                        scheduler.service = service;
                        scheduler.onServiceConnected();
                        scheduler.runPendingTasks();
                    }
                }
                AppTaskScheduler scheduler2 = connectionState.scheduler;
                // This runs outside the lock and whether or not this call made the connection. The
                // executor field is set to null after shutdownNow, so a later run finds no
                // executor to shut down.
                if (((AppRuntime) scheduler2.runtime).config.getBoolean(null, ConfigFlags.shutdownExecutorOnConnect)) {
                    ExecutorService executorService = scheduler2.executor;
                    if (executorService != null) {
                        executorService.shutdownNow();
                        scheduler2.executor = null;
                    }
                }
                return;
            case 2:
                AdRequest adRequest = (AdRequest) payload;
                BaseAdView adView = (BaseAdView) target;
                try {
                    // An IllegalStateException from loadAd is passed, with the tag
                    // "BaseAdView.loadAd", to the handler that Al.c returns for the view's
                    // context. It does not propagate.
                    adView.loader.loadAd(adRequest.requestData);
                    return;
                } catch (IllegalStateException e) {
                    Al.c(adView.getContext()).a("BaseAdView.loadAd", e);
                    return;
                }
            case 3:
                fetchContentOnUiThread();
                return;
            case 4:
                Hp webView = ((Oi) target).D;
                // When the view's D field is null, the HTML is dropped without loading.
                if (webView != null) {
                    webView.loadData((String) payload, "text/html", "UTF-8");
                }
                return;
            case 5:
                xi listener = (xi) payload;
                GB request = (GB) target;
                try {
                    // A RemoteException is logged with an empty message and swallowed.
                    listener.L3(request.b());
                    return;
                } catch (RemoteException e) {
                    ErrorLogger.error("", e);
                    return;
                }
            case 6:
                ((vK) target).d.w((ErrorEvent) payload);
                return;
            case 7:
                ((PY) target).w((EW) payload);
                return;
            case 8:
                Vd0 authManager = (Vd0) target;
                Tb0 state = (Tb0) payload;
                synchronized (state) {
                }
                String str = xL.a;
                qd0 events = authManager.b.D.V;
                events.u(events.x(events.d.e), 1013, new jt(14));
                return;
            case 9:
                Re0 operation = (Re0) target;
                // f() is called before the store lock is taken. store.b() and the task then run
                // inside the lock on store.a, in that order.
                operation.c.f();
                Ve0 store = operation.b;
                ServiceTask task = (ServiceTask) payload;
                synchronized (store.a) {
                    store.b();
                    task.run();
                }
                return;
            default:
                // The URL is parsed first. If the Ee.kd flag is on and a tagging client is set,
                // that client rewrites it; otherwise signalClient appends signals. Every
                // successful path reports the rewritten URL.
                ClickTaggingInterface jsInterface = (ClickTaggingInterface) target;
                jsInterface.getClass();
                Uri uri = Uri.parse((String) payload);
                boolean booleanValue;
                try {
                    booleanValue = (Boolean) RemoteFlags.instance.store.get(Ee.kd);
                    Context context = jsInterface.context;
                    WebView webView2 = jsInterface.webView;
                    if (booleanValue) {
                        yL client = jsInterface.taggingClient;
                        if (client != null) {
                            uri = client.a(uri, context, webView2, null);
                            jsInterface.clickReporter.report(uri.toString(), null, null, null);
                            return;
                        }
                        uri = jsInterface.signalClient.appendSignals(uri, context, webView2, null);
                        jsInterface.clickReporter.report(uri.toString(), null, null, null);
                        return;
                    }
                    uri = jsInterface.signalClient.appendSignals(uri, context, webView2, null);
                    jsInterface.clickReporter.report(uri.toString(), null, null, null);
                    return;
                } catch (V9 e) {
                    ErrorLogger.warning("Failed to append the click signal to URL: ", e);
                    AdsGlobals.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                    jsInterface.clickReporter.report(uri.toString(), null, null, null);
                    return;
                }
        }
    }

    /**
     * The Wb is checked for null at construction, so a null value throws here rather than later in
     * run().
     */
    public DispatchTask4(Wb wb, View view) {
        kind = 3;
        target = view;
        payload = Objects.requireNonNull(wb);
    }

}
