/*
 * Runs one of several deferred jobs chosen by an integer kind, with the payload cast to whatever
 * that job needs. Kind 0 turns a stored referrer into a logged event and resets the session timer,
 * kinds 1 and 2 fire a callback when one is set, kind 3 polls a video cache's buffering and
 * reposts itself on the main handler until it finishes, fails or stops, kind 4 signals a weakly
 * held web view, kind 5 uploads queued events in batches, and other kinds check a timer threshold.
 * The payload must match the kind, or the cast in run() throws.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import adsclient.ClientConfig;
import adsmain.MainHandler;
import adsruntime.AdsGlobals;
import adsutil.ErrorLogger;
import adsutil.UiHandler;

import com.google.android.gms.internal.ads.Be0;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.F8;
import com.google.android.gms.internal.ads.H80;
import com.google.android.gms.internal.ads.IW;
import com.google.android.gms.internal.ads.Lo;
import com.google.android.gms.internal.ads.Mw;
import com.google.android.gms.internal.ads.TR;
import com.google.android.gms.internal.ads.To;
import com.google.android.gms.internal.ads.UR;
import com.google.android.gms.internal.ads.Uo;
import com.google.android.gms.internal.ads.Wo;
import com.google.android.gms.internal.ads.Zo;
import com.google.android.gms.internal.ads.fd0;
import com.google.android.gms.internal.ads.jp;
import com.google.android.gms.internal.ads.no;
import com.google.android.gms.internal.ads.ow;
import com.google.android.gms.internal.ads.s8;
import com.google.android.gms.internal.ads.t8;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.wo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PreloadTask implements Runnable {
    public final Object payload;
    /**
     * Selects the branch in run(); 0 to 5 have their own cases and every other value falls to the
     * default branch.
     */
    public final int kind;

    /**
     * The caller must pair kind with a payload of the type that branch casts to, for example 3
     * with the object read as jp or 5 with the one read as UR.
     */
    public PreloadTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
    /**
     * Kind 1 is fixed here, and a null payload is rejected at construction rather than later, when
     * run() reads its T.
     */
    public PreloadTask(no adInterstitial) {
        this.kind = 1;
        Objects.requireNonNull(adInterstitial);
        this.payload = adInterstitial;
    }
    /**
     * The view is held through a WeakReference, so a queued task does not keep it reachable; if it
     * is collected before run(), kind 4 does nothing.
     */
    public PreloadTask(ow adWebViewRef) {
        super();
        this.kind=4;
        this.payload=new WeakReference<>(adWebViewRef);
    }

    @Override
    public final void run() {
        Logger logger;
        to videoCallbacks;
        switch(this.kind){
            case 0:
                // Kind 0: the event bus is flushed first, and with no pending link the task
                // returns without touching the referrer or the session timer.
                LinkEventRecorder linkEventRecorder = ((BaseController)this.payload).linkRecorder;
                AppRuntime appRuntime = linkEventRecorder.owner;
                EventBus eventBus = appRuntime.eventBus;
                AppRuntime.requireNotNull(eventBus);
                eventBus.flush();
                if(!linkEventRecorder.hasPendingLink()){
                    return;
                }
                // While the throttle has not expired, the stored referrer URI becomes a _cmp
                // event; once it has expired, the referrer is dropped and a _cmpx event with
                // placeholder source and medium is logged instead.
                if(!linkEventRecorder.isThrottleExpired()){
                    BaseController baseController = appRuntime.controller;
                    SessionState sessionState = appRuntime.session;
                    AppRuntime.requireValid(sessionState);
                    ReferrerStore referrerStore = sessionState.referrer;
                    String referrer = referrerStore.getReferrer();
                    // An empty or missing referrer only logs a warning; the referrer is still
                    // cleared below.
                    if(TextUtils.isEmpty(referrer)){
                        logger = appRuntime.logger;
                        AppRuntime.requireNotNull(logger);
                        logger.warning.log("Cache still valid but referrer not found");
                    }
                    else {
                        // Whole hours of session time, truncated: 3 h 20 min elapsed gives 3, and
                        // _cc below becomes (3 - 1) * 3600000 = 7200000.
                        long hours = sessionState.sessionTimer.elapsedMillis() / 3600000L;
                        Uri uri = Uri.parse(referrer);
                        Bundle params = new Bundle();
                        Pair pair = new Pair<>(uri.getPath(), params);
                        // Each query parameter is copied as a string; for a repeated key
                        // getQueryParameter returns only the first value, so later ones are lost.
                        for (String key : uri.getQueryParameterNames()) {
                            params.putString(key, uri.getQueryParameter(key));
                        }
                        ((Bundle) pair.second).putLong("_cc", (hours + -1L) * 3600000L);
                        // The URI path becomes the event origin, with "app" used when the referrer
                        // has no path.
                        String origin = pair.first == null ? "app" : (String)pair.first;
                        AppRuntime.requireReady(baseController);
                        baseController.logEvent(origin, "_cmp", ((Bundle)pair.second));
                    }
                    referrerStore.setReferrer(null);
                }
                else {
                    AppRuntime.requireValid(appRuntime.session);
                    appRuntime.session.referrer.setReferrer(null);
                    Bundle cmpxParams = new Bundle();
                    cmpxParams.putString("source", "(not set)");
                    cmpxParams.putString("medium", "(not set)");
                    cmpxParams.putString("_cis", "intent");
                    cmpxParams.putLong("_cc", 1L);
                    BaseController baseController1 = appRuntime.controller;
                    AppRuntime.requireReady(baseController1);
                    baseController1.logEvent("auto", "_cmpx", cmpxParams);
                }
                // Both branches end here, so the timer goes back to 0 whenever a pending link was
                // handled.
                AppRuntime.requireValid(appRuntime.session);
                appRuntime.session.sessionTimer.setElapsed(0L);
                return;
            case 1:
                videoCallbacks = ((no)this.payload).T;
                if(videoCallbacks != null){
                    videoCallbacks.h();
                }
                return;
            case 2:
                videoCallbacks = ((Lo)this.payload).J;
                if(videoCallbacks != null){
                    videoCallbacks.k();
                }
                return;
            case 3:
                // Kind 3 does one polling step. Leaving the preload block by break removes the
                // cache's listener from the registry below; reaching the end of the block
                // schedules another step instead.
                jp videoStreamCache = (jp)this.payload;
                String sanitizedUrl = jp.s(videoStreamCache.H);
                String errorReason = "error";
                preload: {
                    ClientConfig config;
                    try{
                        config = ClientConfig.INSTANCE;
                        // The flag is multiplied by 1000, so a value of 10 allows 10000 ms,
                        // measured from the cache's L time, before the step fails with
                        // downloadTimeout.
                        long timeoutMillis = (Long) config.flags.a(Ee.c0) * 1000L;
                        long minPosition = ((Integer) config.flags.a(Ee.w)).intValue();
                        boolean reportPositions = (Boolean) config.flags.a(Ee.s2);
                        // The timeout, abort and progress checks all read and write the cache
                        // under its own monitor; the repost happens after that lock is released.
                        synchronized(videoStreamCache){
                            AdsGlobals.INSTANCE.clock.getClass();
                            if(System.currentTimeMillis() - videoStreamCache.L > timeoutMillis){
                                errorReason="downloadTimeout";
                                // Capacity 27 is the length of the two fixed pieces, 24 plus 3
                                // characters, plus the digits of the limit; it only sizes the
                                // buffer.
                                StringBuilder message = new StringBuilder(String.valueOf(timeoutMillis).length() + 27);
                                message.append("Timeout reached. Limit: ");
                                message.append(timeoutMillis);
                                message.append(" ms");
                                throw new IOException(message.toString());
                            }
                            if(videoStreamCache.I){
                                errorReason="externalAbort";
                                throw new IOException("Abort requested before buffering finished. ");
                            }
                            else {
                                // A set J ends polling at once without reporting progress.
                                if(videoStreamCache.J){
                                    break preload;
                                }
                                fd0 exoPlayer = videoStreamCache.G.L;
                                // A null player is reported as exoPlayerReleased; a duration of 0
                                // or less is not an error and simply falls through to another
                                // poll.
                                if(exoPlayer != null){
                                    long duration = exoPlayer.t();
                                    if(duration > 0L){
                                        long buffered = videoStreamCache.G.L.v();
                                        // Progress is posted to the UI handler only when the
                                        // buffered amount changed since the previous step, tracked
                                        // in M, so repeated polls at the same level post nothing.
                                        if(buffered != videoStreamCache.M){
                                            boolean hasBuffered = buffered > 0L;

                                            String strUrl = videoStreamCache.H;
                                            long sourcePosition;
                                            // With the s2 flag off, the source position, position
                                            // and buffer values are all sent as -1; with it on, a
                                            // set X.p forces the source position to 0.
                                            if(reportPositions){
                                                tp player = videoStreamCache.G;
                                                if(player.X != null && player.X.p){
                                                    sourcePosition = 0L;
                                                }else{
                                                    sourcePosition = player.P;
                                                }
                                            }else{
                                                sourcePosition = -1L;
                                            }
                                            long positionMillis=-1L;
                                            if(reportPositions){
                                                positionMillis=videoStreamCache.G.q();
                                            }
                                            long bufferMillis=-1L;
                                            if(reportPositions){
                                                bufferMillis=videoStreamCache.G.r();
                                            }
                                            int hits = wo.D.get();
                                            int misses = wo.E.get();
                                            UiHandler.handler.post(new Wo(videoStreamCache,strUrl,sanitizedUrl,
                                                    buffered,duration,sourcePosition,positionMillis,bufferMillis,hasBuffered,hits,misses));
                                            videoStreamCache.M=buffered;
                                        }
                                        // Polling stops when everything is buffered, which also
                                        // posts a completion to the UI handler, or when P has
                                        // reached the minimum read from the w flag and something
                                        // is buffered; otherwise it continues.
                                        if(buffered>=duration) {
                                            String strUrl = videoStreamCache.H;
                                            UiHandler.handler.post(new Zo(videoStreamCache, strUrl,sanitizedUrl,duration));
                                            break preload;
                                        }
                                        else if (videoStreamCache.G.P >= minPosition && buffered > 0L) {
                                            break preload;
                                        }
                                    }
                                }
                                else{
                                    errorReason="exoPlayerReleased";
                                    throw new IOException("ExoPlayer was released during preloading.");
                                }
                            }
                        }
                    } catch(Exception ex){
                        // Any exception, including one from reading the flags, ends polling: the
                        // failure is logged and reported, a() is called on the cache, and q
                        // receives the reason, which stays "error" unless a check above replaced
                        // it.
                        String url = videoStreamCache.H;
                        String msg = String.valueOf(ex.getMessage());
                        // Capacity 34 covers the two fixed pieces of text, 22 and 12 characters,
                        // plus the URL and message lengths.
                        StringBuilder logMessage = new StringBuilder(String.valueOf(url).length() + 34 + msg.length());
                        logMessage.append("Failed to preload url ");
                        logMessage.append(url);
                        logMessage.append(" Exception: ");
                        logMessage.append(msg);
                        ErrorLogger.error(logMessage.toString());
                        AdsGlobals.INSTANCE.errorReporter.g("VideoStreamExoPlayerCache.preload", ex);
                        videoStreamCache.a();
                        String errorDescription = jp.u(errorReason, ex);
                        videoStreamCache.q(videoStreamCache.H, sanitizedUrl, errorReason, errorDescription);
                        break preload;
                    }

                    // Still buffering: check again after the configured delay
                    long retryDelayMillis = (Long) config.flags.a(Ee.d0);
                    // A new kind 3 task with the same cache is posted, so each step is a separate
                    // run on the main handler rather than a loop on one thread.
                    MainHandler.handler.postDelayed(new PreloadTask(3,videoStreamCache),retryDelayMillis);
                    return;
                }
                // Reached after every break, whether finished, stopped or failed, so the listener
                // K stays registered only while polling continues.
                Uo videoRegistry = AdsGlobals.INSTANCE.videoPreload;
                To listener = videoStreamCache.K;
                videoRegistry.D.remove(listener);
                return;

            case 4:
                Mw webView = (ow) ((WeakReference) this.payload).get();
                if (webView != null) {
                    webView.M0(com.google.android.gms.internal.ads.a4_2.J);
                    return;
                }
                return;
            case 5:
                this.uploadBatch();
                return;
            default:
                // Any kind not listed above lands here; once U reaches 300000 the flag is set and
                // U starts again from 0, while a smaller U leaves both unchanged.
                Be0 timerState = (Be0)this.payload;
                if (timerState.U >= 300000L) {
                    timerState.l.a.u1 = true;
                    timerState.U = 0L;
                }
                return;
        }
    }
    
    /**
     * Drains the pending queue and sends it as one or more batches of at most g entries each,
     * building every batch on a builder derived from the template p while holding m.
     */
    private final void uploadBatch() {
        UR uploader = (UR) this.payload;
        H80 builder;
        synchronized (uploader.m) {
            H80 template = uploader.p;
            H80 copy = (H80) template.D.B(5, null);
            copy.E = template.m();
            builder = (s8) copy;
        }
        List events;
        // q is read through IW.y, cleared and r reset to false, all under lock n, so no other
        // holder of n sees q half drained.
        synchronized (uploader.n) {
            ArrayList pending = uploader.q;
            events = IW.y(pending);
            pending.clear();
            uploader.r = false;
        }
        int size = events.size();
        int batchCount = 0;
        for (int i = 0; i < size; ++i) {
            TR event = (TR) events.get(i);
            // A full batch is sent before the next entry is added, and H() empties the builder's
            // list; with g of 3 and 7 events, sends carry 3, 3 and finally 1 entries.
            if(batchCount >= uploader.g){
                uploader.e((t8) builder.n());
                builder.l();
                ((t8) builder.E).H();
                batchCount = 0;
            }
            H80 entry = F8.F();
            long timestamp = event.a;
            entry.l();
            ((F8) entry.E).G(timestamp);
            long duration = event.b;
            entry.l();
            ((F8) entry.E).H(duration);
            long sequence = event.e;
            entry.l();
            ((F8) entry.E).K(sequence);
            String label = event.d;
            if(label != null){
                entry.l();
                ((F8) entry.E).L(label);
            }
            Throwable error = event.c;
            // Type 2 marks an event without a Throwable and type 3 one with it; only type 3
            // entries get the class name and stack trace.
            int errorType = (error == null ? 2 : 3);
            entry.l();
            ((F8) entry.E).M(errorType);
            if(error != null) {
                String className = error.getClass().getName();
                entry.l();
                ((F8) entry.E).I(className);

                String stackTrace;
                // Falls back to an empty trace when a writer fails
                try (StringWriter stringWriter = new StringWriter();
                     PrintWriter printWriter = new PrintWriter(stringWriter)) {
                    error.printStackTrace(printWriter);
                    stackTrace = stringWriter.toString();
                } catch (IOException ex) {
                    stackTrace = "";
                }

                entry.l();
                ((F8) entry.E).J(stackTrace);
            }
            F8 built = (F8) entry.n();
            builder.l();
            ((t8) builder.E).G(built);

            ++batchCount;
        }

        // Sends the last, partial or exactly full batch; with no events at all nothing is sent.
        if(batchCount > 0){
            uploader.e((t8) builder.n());
            builder.l();
            ((t8) builder.E).H();
        }
    }
}
