/*
 * Runs one of several deferred jobs, chosen by the integer kind, with payload and extra holding
 * that job's arguments. The general constructor accepts any kind, and the other three constructors
 * fix kind to 1, 8 or 7 and fill the slots that run reads for that kind. run casts payload and
 * extra to the types its case expects, so a mismatched pair throws ClassCastException when run,
 * not when built.
 */
package app.measurement;

import android.content.Context;
import android.media.AudioManager;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.CO;
import com.google.android.gms.internal.ads.Ir;
import com.google.android.gms.internal.ads.Py;
import com.google.android.gms.internal.ads.Vn;
import com.google.android.gms.internal.ads.XN;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.eB;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import adclient.AdInfo;
import adclient.AdPreloadListener;
import adclient.AdsAvailableListener;
import adclient.AdsState;
import logging.ErrorLogger;
import tasks.TaskRunnable;
import util.StreamUtils;

public final class DeferredAction implements Runnable
{
    /**
     * Selects the switch case in run. Any value outside 0 to 7, including the 8 set by the WebView
     * constructor, falls to the default case.
     */
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DeferredAction(int kind, Object payload, Object extra)
    {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    public DeferredAction(AnalyticsTracker tracker, AtomicReference reference)
    {
        kind = 1;
        payload = reference;
        extra = tracker;
    }

    /**
     * The handler is only null-checked and is not stored. run later passes the stored view and
     * string to the static CO.b.
     */
    public DeferredAction(CO handler, WebView webView, String script)
    {
        kind = 8;
        payload = webView;
        extra = script;
        Objects.requireNonNull(handler);
    }

    /**
     * source is null-checked before it is stored in extra, so a null source fails here rather than
     * later in run.
     */
    public DeferredAction(XN source, AdInfo callback)
    {
        kind = 7;
        payload = callback;
        Objects.requireNonNull(source);
        extra = source;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
            {
                // Kind 0 expects a ServiceHolder payload and an AppMetadata extra. The manager is
                // flushed before the metadata is stored.
                final ServiceHolder holder = (ServiceHolder) payload;
                final AppMeasurementManager manager = holder.manager;
                manager.flush();
                manager.storeAppMetadataNow((AppMetadata) extra);
                return;
            }
            case 1:
            {
                AtomicReference reference = (AtomicReference) payload;
                // Holding the reference's monitor lets the notify in the finally block run
                // legally. That notify wakes a thread waiting on the same object even when the
                // config lookup throws.
                synchronized (reference)
                {
                    try
                    {
                        final AppRuntime runtime = (AppRuntime) ((AnalyticsTracker) extra).runtime;
                        // Stores the boolean result for the current app id and
                        // ConfigFlags.queryFlag in the reference, where the waiting thread reads
                        // it.
                        reference.set(runtime.config.isEnabled(runtime.getIdentity().getAppId(), ConfigFlags.queryFlag));
                    }
                    finally
                    {
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            }
            case 2:
            {
                ConditionalPropertyOwner owner = (ConditionalPropertyOwner) payload;
                ConditionalPropertyService service = owner.service;
                AppRuntime runtime = (AppRuntime) owner.runtime;
                // With no connected service, the consent settings are dropped after an error log.
                // finishSend is reached only after updateConsent returns without a
                // RemoteException.
                if (service == null)
                {
                    Logger logger = runtime.logger;
                    AppRuntime.ensureLogger(logger);
                    logger.error.log("Failed to send consent settings to service");
                }
                else
                {
                    try
                    {
                        final AppMetadata metadata = (AppMetadata) extra;
                        service.updateConsent(metadata);
                        owner.finishSend();
                    }
                    catch (RemoteException e)
                    {
                        Logger logger = runtime.logger;
                        AppRuntime.ensureLogger(logger);
                        logger.error.log(e, "Failed to send consent settings to the service");
                    }
                }
                return;
            }
            case 3:
            {
                bp.a = (AudioManager) ((Context) payload).getSystemService("audio");
                ((Py) extra).a();
                return;
            }
            case 4:
            {
                Vn.f.execute(new TaskRunnable(3, (Ir) payload, (Runnable) extra));
                return;
            }
            case 5:
            {
                ((eB) payload).d.a(null, (String) extra);
                return;
            }
            case 6:
            {
                ParcelFileDescriptor descriptor = (ParcelFileDescriptor) extra;
                InputStream stream = (InputStream) payload;
                // try-with-resources closes both the input stream and the descriptor's output
                // stream whether or not the copy succeeds.
                try (InputStream input = stream;
                     OutputStream output = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor))
                {
                    StreamUtils.copy(input, output, false);
                }
                catch (IOException e)
                {
                    // Copy and close failures are ignored.
                }
                return;
            }
            case 7:
            {
                AdInfo callback = (AdInfo) payload;
                XN source = (XN) extra;
                AdsAvailableListener fullListener = source.h;
                // Each listener is optional and is called in its own try block, so a
                // RemoteException from the first still lets the second one run.
                if (fullListener != null)
                {
                    try
                    {
                        final AdsState result = (AdsState) source.e.get();
                        fullListener.onAdsAvailable(result);
                    }
                    catch (RemoteException e)
                    {
                        ErrorLogger.report("Failed to call onAdsAvailable");
                    }
                }
                AdPreloadListener preloadListener = source.i;
                if (preloadListener != null)
                {
                    try
                    {
                        preloadListener.onAdPreloaded(source.l, callback);
                    }
                    catch (RemoteException e2)
                    {
                        ErrorLogger.report("Failed to call onAdPreloaded");
                    }
                }
                return;
            }
            // Handles kind 8 and any other kind value not matched above.
            default:
            {
                CO.b((WebView) payload, (String) extra);
            }
        }
    }
}
