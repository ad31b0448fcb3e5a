/*
 * Class whose role is selected by kind. With kind 0 it is the callback for an sgtm upload. It
 * classifies the response, sends a BatchRecord with the outcome to the measurement service, and
 * publishes the outcome through a shared AtomicReference so that a thread waiting on it can
 * continue. Kind 1 builds a set of providers from a config object. Kind 2 holds a value, a clone
 * of it and a list of further values, and clone copies all of them.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.ads.Dw;
import com.google.android.gms.internal.ads.QK;
import com.google.android.gms.internal.ads.Uz;
import com.google.android.gms.internal.ads.Wq;
import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.gG;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.xb0;
import com.google.android.gms.internal.ads.yF;
import com.google.android.gms.internal.ads.zb0;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class SgtmUploadTask implements UploadCallback {
    // 0: upload callback, 1: ad component factory, 2: cloneable event holder
    public final int kind;
    public Object reference;
    public Object source;
    public Object extra;

    /**
     * Kind 0 stores three objects: the tracker, the reference shared with the waiting thread, and
     * the payload for the uploaded row.
     */
    public SgtmUploadTask(AnalyticsTracker analyticsTracker, AtomicReference atomicReference, ParcelPayload parcelPayload) {
        this.kind = 0;
        this.source = analyticsTracker;
        this.reference = atomicReference;
        this.extra = parcelPayload;
    }

    /**
     * Reads reference as the Context, extra as the name and source as the config. coreProvider is
     * created before D and E because both take it. The same contextFactory, wrappedProvider and
     * defaultProvider instances are passed to every provider that uses them.
     */
    public bn buildComponents() {
        Zw.m(Context.class, (Context) this.reference);
        Context context = (Context) this.reference;
        String name = (String) this.extra;
        mr config = (mr) this.source;
        bn components = new bn(0);
        zb0 contextFactory = zb0.a(context);
        xb0 firstProvider = config.O0;
        xb0 secondProvider = config.P0;
        gG combined = new gG(contextFactory, firstProvider, secondProvider);
        xb0 wrappedProvider = xb0.a(new Wq(firstProvider, 5));
        xb0 defaultProvider = xb0.a(Dw.F);
        xb0 configProvider = config.d;
        zb0 configFactory = config.N;
        xb0 coreProvider = xb0.a(new yF(contextFactory, configProvider, configFactory, combined, wrappedProvider, defaultProvider));
        components.D = xb0.a(new QK(coreProvider, wrappedProvider, defaultProvider));
        components.E = xb0.a(new Uz(zb0.c(name), coreProvider, contextFactory, wrappedProvider, defaultProvider, config.j, config.O, config.p));
        return components;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // For kind 2 the new task gets a clone of source, which its constructor clones again for
        // reference. Each list entry is cloned into the copy's list, so the two lists never share
        // entry objects.
        switch (this.kind) {
            case 2:
                SgtmUploadTask copy = new SgtmUploadTask(((com.google.android.gms.internal.measurement.b_2) this.source).clone());
                for (com.google.android.gms.internal.measurement.b_2 item : (ArrayList<com.google.android.gms.internal.measurement.b_2>) this.extra) {
                    ((ArrayList) copy.extra).add(item.clone());
                }
                return copy;
            default:
                return super.clone();
        }
    }

    @Override
    public final void onUploadComplete(int i, IOException iOException, byte[] bArr) {
        int code;
        AnalyticsTracker analyticsTracker = (AnalyticsTracker) this.source;
        analyticsTracker.checkOnWorkerThread();
        ParcelPayload parcelPayload = (ParcelPayload) this.extra;
        WorkOutcome workOutcome = WorkOutcome.FAILURE;
        // Only 200, 204 or 304 without an exception count as SUCCESS. For example, 204 with an
        // IOException stays FAILURE, and so does 500.
        if (i == 200 || i == 204 || i == 304) {
            if (i == 304) {
                i = 304;
            }
            if (iOException == null) {
                Logger logger = ((AppRuntime) analyticsTracker.runtime).logger;
                AppRuntime.requireInitialized(logger);
                logger.verbose.logWithArg(parcelPayload.timestamp, "[sgtm] Upload succeeded for row_id");
                workOutcome = WorkOutcome.SUCCESS;
                code = i;
            } else {
                code = i;
            }
        } else {
            code = i;
        }
        if (workOutcome != WorkOutcome.SUCCESS) {
            Logger logger2 = ((AppRuntime) analyticsTracker.runtime).logger;
            AppRuntime.requireInitialized(logger2);
            logger2.warn.logWithThreeArgs("[sgtm] Upload failed for row_id. response, exception", parcelPayload.timestamp, Integer.valueOf(code), iOException);
            // The backoff list is split on commas with no trimming, so a code matches only an
            // exact entry. For a list "429,503", a 503 becomes BACKOFF while a 500 stays FAILURE.
            if (Arrays.asList(((String) ConfigFlags.backoffResponseCodes.getValue(null)).split(",")).contains(String.valueOf(code))) {
                workOutcome = WorkOutcome.BACKOFF;
            }
        }
        AtomicReference atomicReference = (AtomicReference) this.reference;
        AppTaskScheduler scheduler = ((AppRuntime) analyticsTracker.runtime).getTaskScheduler();
        long j = parcelPayload.timestamp;
        // The outcome travels as its numeric code, together with the row timestamp and expiry.
        BatchRecord batchRecord = new BatchRecord(workOutcome.code, j, parcelPayload.expiry);
        scheduler.checkOnWorkerThread();
        scheduler.checkInitialized();
        AppMetadata appMetadata = scheduler.getAppMetadata(true);
        // The status update is handed to the scheduler as a kind-0 ServiceCallTask before the
        // waiting thread is released.
        scheduler.runOnService(new ServiceCallTask(scheduler, appMetadata, batchRecord, 0));
        Logger logger3 = ((AppRuntime) analyticsTracker.runtime).logger;
        AppRuntime.requireInitialized(logger3);
        logger3.verbose.logWithTwoArgs(Long.valueOf(j), workOutcome, "[sgtm] Updated status for row_id");
        // notifyAll needs the reference's monitor. Setting the value inside the same block means a
        // thread waiting on that object sees the outcome as soon as it wakes.
        synchronized (atomicReference) {
            atomicReference.set(workOutcome);
            atomicReference.notifyAll();
        }
    }

    /**
     * Kind 1 sets only source; reference and extra must be set before buildComponents reads them.
     */
    public SgtmUploadTask(mr config) {
        this.kind = 1;
        this.source = config;
    }

    /**
     * Source and reference start as separate objects, since reference is a clone of the value.
     */
    public SgtmUploadTask(com.google.android.gms.internal.measurement.b_2 value) {
        this.kind = 2;
        this.source = value;
        this.reference = value.clone();
        this.extra = new ArrayList();
    }

    /**
     * Builds two distinct instances from the same arguments, plus an empty list.
     */
    public SgtmUploadTask() {
        this.kind = 2;
        this.source = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.reference = new com.google.android.gms.internal.measurement.b_2("", 0L, null);
        this.extra = new ArrayList();
    }
}
