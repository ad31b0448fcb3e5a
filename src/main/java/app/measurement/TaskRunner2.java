/*
 * Runs one of many small deferred actions, chosen by kind, on a target whose type must match that
 * kind. The kinds reset a measurement connection, resume an ad view's remote manager, tell an
 * initialization listener it finished, unregister a listener, install a delegating client on a
 * WebView, or expire a stored app set ID; several others only forward to a call on the target.
 * AdLifecycleTask posts kinds 0 and 9, so renumbering them means changing both classes. Any kind
 * above 9 takes the app set ID branch.
 */
package app.measurement;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.GG;
import com.google.android.gms.internal.ads.KA;
import com.google.android.gms.internal.ads.MG;
import com.google.android.gms.internal.ads.NL;
import com.google.android.gms.internal.ads.QG;
import com.google.android.gms.internal.ads.To;
import com.google.android.gms.internal.ads.Vd0;
import com.google.android.gms.internal.ads.XN;
import com.google.android.gms.internal.ads.ma;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.xi;

import java.util.Collections;
import java.util.Objects;

import adclient.AdErrorInfo;
import adclient.AdViewClient;
import adclient.InitializationNotifier;
import adclient.RemoteAdManager;
import adlog.ErrorLogger;
import adservices.AdsGlobals;
import adutil.AdUtil;
import adview.AdContainerView;
import appset.AppSetIdStore;
import webkitcompat.WebViewClientAccessor;
import webview.DelegatingWebViewClient;

public final class TaskRunner2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind 4, the branch that removes this listener from the global registry, and rejects a
     * null listener up front.
     */
    public TaskRunner2(To to) {
        this.kind = 4;
        Objects.requireNonNull(to);
        this.target = to;
    }

    /**
     * Fixes kind 8 with vd0 as the target.
     */
    public TaskRunner2(Vd0 vd0, Exception exc) {
        this.kind = 8;
        this.target = vd0;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ((ConditionalPropertyOwner) this.target).resetConnection();
        } else if (i == 1) {
            AdContainerView adView = (AdContainerView) this.target;
            try {
                AdViewClient client = adView.client;
                try {
                    RemoteAdManager adManager = client.adManager;
                    if (adManager != null) {
                        adManager.resume();
                    }
                } catch (RemoteException e) {
                    ErrorLogger.logError("#007 Could not call remote method.", e);
                }
            } catch (IllegalStateException e) {
                Al.c(adView.getContext()).a("BaseAdView.resume", e);
            }
        } else if (i == 2) {
            xi listener = ((InitializationNotifier) this.target).listener;
            // With no listener nothing is sent. Otherwise the listener receives an empty list, and
            // a RemoteException becomes a warning instead of propagating.
            if (listener != null) {
                try {
                    listener.L3(Collections.emptyList());
                } catch (RemoteException e) {
                    ErrorLogger.logWarning("Could not notify onComplete event.", e);
                }
            }
        } else if (i == 3) {
            Ee.a(((ma) this.target).a);
        } else if (i == 4) {
            AdsGlobals.instance.listenerRegistry.listeners.remove((To) this.target);
        } else if (i == 5) {
            MG mg = ((QG) this.target).d;
            AdErrorInfo error = NL.d(4, null, null);
            mg.c.w(error);
        } else if (i == 6) {
            ((GG) this.target).f();
        } else if (i == 7) {
            ((XN) this.target).w();
        } else if (i == 8) {
            Vd0 vd0 = (Vd0) this.target;
            String tag = xL.a;
            qd0 queue = vd0.b.D.V;
            queue.u(queue.z(), 1014, new KA(13));
        } else if (i == 9) {
            DelegatingWebViewClient client = (DelegatingWebViewClient) this.target;
            // Holding client.lock keeps the WebView read, the current-client lookup and the swap
            // together as one step for any code that also locks it.
            synchronized (client.lock) {
                WebView webView = client.webView;
                if (webView != null) {
                    WebViewClient current;
                    try {
                        AdUtil adUtil = AdsGlobals.instance.adUtil;
                        // getWebViewClient is a public WebView method from API 26 onward; below
                        // that, the GET_WEB_VIEW_CLIENT feature check decides whether the accessor
                        // may be used.
                        if (Build.VERSION.SDK_INT >= 26) {
                            current = webView.getWebViewClient();
                        } else if (PlaybackDatabase.isFeatureSupported("GET_WEB_VIEW_CLIENT")) {
                            try {
                                current = WebViewClientAccessor.getClient(webView);
                            } catch (RuntimeException e) {
                                AdsGlobals.instance.exceptionReporter.report("AdUtil.getWebViewClient", e);
                                throw new IllegalStateException("getWebViewClient not supported");
                            }
                        } else {
                            throw new IllegalStateException("getWebViewClient not supported");
                        }
                    } catch (IllegalStateException e) {
                        return;
                    }
                    // Installs this client on the WebView, keeping a previous client as its delegate.
                    if (current != client) {
                        if (current != null) {
                            client.delegate = current;
                        }
                        webView.setWebViewClient(client);
                        client.onInstalled();
                    }
                }
            }
        } else {
            AppSetIdStore store = (AppSetIdStore) this.target;
            // A missing value reads as -1, meaning no last-used time was stored.
            long lastUsed = AppSetIdStore.getPreferences(store.context).getLong("app_set_id_last_used_time", -1L);
            long expiry;
            // Expiry is the stored time plus a fixed millisecond offset; with no stored time it
            // stays -1 and nothing is cleared. Example: a lastUsed of 1000 gives an expiry of
            // 33696001000, so clearing starts only once currentTimeMillis exceeds that.
            if (lastUsed != -1L) {
                expiry = lastUsed + 33696000000L;
            } else {
                expiry = -1L;
            }
            // Clears the stored app set ID once it has gone unused past its expiry.
            if (expiry != -1L && System.currentTimeMillis() > expiry) {
                Context context = store.context;
                String message = "Failed to clear app set ID last used time for App ";
                // The two removals go to separately obtained preference stores and are committed
                // one after the other. A failed first commit is only logged, and the second is
                // still attempted.
                if (!AppSetIdStore.getPreferences(context).edit().remove("app_set_id").commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    // Either branch logs the same text; an empty package name simply leaves the
                    // prefix on its own.
                    Log.e("AppSet", packageName.length() != 0 ? "Failed to clear app set ID generated for App ".concat(packageName) : new String("Failed to clear app set ID generated for App "));
                }
                if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                    String packageName2 = String.valueOf(context.getPackageName());
                    if (packageName2.length() != 0) {
                        message = message.concat(packageName2);
                    } else {
                        message = new String(message);
                    }
                    Log.e("AppSet", message);
                }
            }
        }
    }

}
