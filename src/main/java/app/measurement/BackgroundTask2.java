/*
 * Runnable that bundles unrelated actions and picks one by kind, each kind casting target to its
 * own type. Kind 0 moves the app into the background. It clears the foreground flag and sets
 * manager.isBackground. It may start the session timer, then requests a listener task through the
 * conditional-property owner. When the SGTM flag is on, it also schedules a batch upload. Kind 3
 * obtains a ProfileStore by reflection, with a fallback, and creates the named profile. When a
 * remote flag is set, it logs the lookup latency or the failure. Kind 4 refreshes an audio session
 * id only when it changed. The remaining kinds each perform one small action on the target.
 */
package app.measurement;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import androidx.webkit.ProfileStore;

import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Lo;
import com.google.android.gms.internal.ads.Rp;
import com.google.android.gms.internal.ads.WA;
import com.google.android.gms.internal.ads.Wp;
import com.google.android.gms.internal.ads.XA;
import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.nc0;
import com.google.android.gms.internal.ads.ng0;
import com.google.android.gms.internal.ads.pq;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.to;
import com.google.android.gms.internal.ads.tx;
import com.google.android.gms.internal.ads.vV;
import com.google.android.gms.internal.ads.wq;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.zC;

import adsconfig.RemoteFlags;
import adscore.AdsGlobals;
import adslog.ErrorLogger2;
import adsoverlay.OverlayController;
import adsutil.DeferredFlag;
import tasks.PostedAction;
import webprofile.ProfileStoreHolder;

import java.lang.reflect.InvocationTargetException;

public final class BackgroundTask2 implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask2(int type, Object target) {
        this.kind = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // The target must be a SessionTimeoutTask, the type ActivityPausedTask posts with
                // a 2000 ms delay.
                SessionTimeoutTask task = (SessionTimeoutTask) this.target;
                SessionManager manager = (SessionManager) task.timerState.owner;
                manager.checkReady();

                MeasurementApp app = (MeasurementApp) manager.runtime;
                Logger logger = app.logger;
                MeasurementApp.ensureReady(logger);
                logger.infoLog.log("Application going to the background");

                SessionState sessionState = app.sessionState;
                MeasurementApp.ensureCreated(sessionState);
                sessionState.appInForeground.set(false);

                manager.checkReady();
                manager.isBackground = true;

                LikedSongsFragment likedSongs = app.likedSongs;
                // When isEnabled() is true, ActivityPausedTask already started the watcher at
                // pause time; otherwise the timer starts here from task.startTime with both
                // boolean options false, followed by the watcher.
                if (!likedSongs.isEnabled()) {
                    long timestamp = task.startTime;
                    SessionTimer sessionTimer = manager.sessionTimer;
                    sessionTimer.startTimer(timestamp, false, false);
                    sessionTimer.sessionWatcher.start();
                }

                Logger logger2 = app.logger;
                MeasurementApp.ensureReady(logger2);
                Long backgroundTs = task.timestamp;
                logger2.backgroundLog.logValue(backgroundTs, "Application backgrounded at: timestamp_millis");

                AnalyticsTracker tracker = app.analyticsTracker;
                MeasurementApp.ensureStarted(tracker);
                tracker.checkReady();
                tracker.checkInitialized();

                MeasurementApp trackerApp = (MeasurementApp) tracker.runtime;
                ConditionalPropertyOwner conditionalOwner = trackerApp.getConditionalPropertyOwner();
                conditionalOwner.checkReady();
                conditionalOwner.checkInitialized();

                // Skipped only when the service is ready but too old
                boolean directUpload = true;
                // Worked cases: owner not ready means upload runs with no version check; ready
                // with version code 242599 means skipped; ready with 242600 or above means it
                // runs.
                if (conditionalOwner.isReady()) {
                    EventDispatcher dispatcher = ((MeasurementApp) conditionalOwner.runtime).eventDispatcher;
                    MeasurementApp.ensureCreated(dispatcher);
                    if (dispatcher.getVersionCode() < 242600) {
                        directUpload = false;
                    }
                }
                if (directUpload) {
                    ConditionalPropertyOwner conditionalOwner2 = trackerApp.getConditionalPropertyOwner();
                    conditionalOwner2.checkReady();
                    conditionalOwner2.checkInitialized();
                    // The listener from getListener(true) is wrapped in a ListenerTask with code 0
                    // and handed to the same owner's execute.
                    ConditionalPropertyListener listener = conditionalOwner2.getListener(true);
                    conditionalOwner2.execute(new ListenerTask(conditionalOwner2, listener, 0));
                }

                if (likedSongs.isFlagEnabled(null, ConfigFlags.SGTM_BATCH_UPLOAD)) {
                    EventDispatcher dispatcher = app.eventDispatcher;
                    MeasurementApp.ensureCreated(dispatcher);
                    Context context = app.context;
                    // Example: if isPackageAllowed reports this package as listed in
                    // likedSongs.packageList, the delay is 1000 ms; otherwise it is the
                    // per-package BATCH_UPLOAD_LATENCY config value.
                    long delay = dispatcher.isPackageAllowed(context.getPackageName(), likedSongs.packageList)
                            ? 1000L
                            : likedSongs.getLongConfig(context.getPackageName(), ConfigFlags.BATCH_UPLOAD_LATENCY);
                    MeasurementApp.ensureReady(logger2);
                    logger2.debugLog.logValue(delay, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    // The scheduler is checked with ensureAvailable before schedule, matching the
                    // ensure call made before every other component use here.
                    MeasurementApp.ensureAvailable(app.uploadScheduler);
                    app.uploadScheduler.schedule(delay);
                }
                return;
            }
            case 1: {
                to callbacks = ((Lo) this.target).J;
                if (callbacks != null) {
                    callbacks.e();
                    return;
                }
                return;
            }
            case 2: {
                Wp client = ((Rp) this.target).D;
                DeferredFlag tracker = client.D.v0;
                // Setting allowed before the check means an action recorded earlier through
                // requested runs now; with nothing requested, perform is skipped.
                tracker.allowed = true;
                if (tracker.requested) {
                    tracker.perform();
                }
                OverlayController fullscreenCallback = client.D.F();
                if (fullscreenCallback != null) {
                    // The content view is detached from its container before closeOverlay(true) is
                    // called; with no overlay controller, nothing further happens.
                    fullscreenCallback.container.removeView(fullscreenCallback.contentView);
                    fullscreenCallback.closeOverlay(true);
                    return;
                }
                return;
            }
            case 3: {
                wq task = (wq) this.target;
                task.getClass();
                AdsGlobals.INSTANCE.clock.getClass();
                // Elapsed realtime is monotonic, so the measured latency is not affected by
                // wall-clock changes between the two reads.
                long startTime = SystemClock.elapsedRealtime();
                pq callback = task.a;
                callback.getClass();
                ProfileStore store = null;
                // Without MULTI_PROFILE support, only a debug message is written and no profile is
                // created.
                if (PlaybackDatabase.isFeatureSupported("MULTI_PROFILE")) {
                    try {
                        // The static getInstance is tried reflectively on ProfileStore first; any
                        // listed exception falls back to ProfileStoreHolder; if both fail, store
                        // stays null and the failure branch below runs. A null return without an
                        // exception does not try the fallback.
                        store = (ProfileStore) ProfileStore.class.getDeclaredMethod("getInstance")
                                .invoke(null);
                    } catch (NoSuchMethodException | InvocationTargetException
                             | IllegalStateException | IllegalAccessException | ClassCastException e) {
                        ErrorLogger2.debug("Unable to get ProfileStore instance: " + e.getMessage());
                        try {
                            store = (ProfileStore) ProfileStoreHolder.class.getDeclaredMethod("getInstance")
                                    .invoke(null);
                        } catch (NoSuchMethodException | InvocationTargetException
                                 | IllegalStateException | IllegalAccessException | ClassCastException e2) {
                            ErrorLogger2.debug("Unable to get ProfileStore instance: " + e2.getMessage());
                        }
                    }
                    XA loggingArm = task.b;
                    if (store != null) {
                        callback.a = store.getOrCreateProfile("GMA_WEBVIEW_PROFILE");
                        if (((Boolean) RemoteFlags.INSTANCE.flagStore.a(Ee.lf)).booleanValue()) {
                            AdsGlobals.INSTANCE.clock.getClass();
                            // Example: a start of 5000 and a later reading of 5012 give a latency
                            // of 12, sent as the string "12".
                            long latency = SystemClock.elapsedRealtime() - startTime;
                            WA gmsgEvent = loggingArm.a();
                            gmsgEvent.b("action", "webview_p_l");
                            gmsgEvent.b("webview_p_l", Long.toString(latency));
                            gmsgEvent.c();
                        }
                    } else {
                        ErrorLogger2.warn("WebViewCompat failure: No instance");
                        if (((Boolean) RemoteFlags.INSTANCE.flagStore.a(Ee.lf)).booleanValue()) {
                            WA gmsgEvent = loggingArm.a();
                            gmsgEvent.b("action", "webview_p_f");
                            gmsgEvent.b("webview_p_f", "No instance");
                            gmsgEvent.c();
                        }
                    }
                } else {
                    ErrorLogger2.debug("WebViewFeature.MULTI_PROFILE is not supported");
                }
                return;
            }
            case 4: {
                nc0 player = (nc0) this.target;
                player.getClass();
                String str = xL.a;
                int sessionId = bp.a(player.I).generateAudioSessionId();
                // A result of -1 is replaced by 0, so the compared and stored id is never -1.
                if (sessionId == -1) {
                    sessionId = 0;
                }
                tx auxDispatcher = player.e0;
                auxDispatcher.getClass();
                Looper callerLooper = Looper.myLooper();
                Looper playbackLooper = auxDispatcher.b.a();
                int previous;
                // The earlier id is read from a different field depending on whether this runs on
                // the playback looper or on the other looper.
                if (callerLooper == playbackLooper) {
                    previous = ((Integer) auxDispatcher.d).intValue();
                } else {
                    vV.f(callerLooper == auxDispatcher.a.a());
                    previous = ((Integer) auxDispatcher.e).intValue();
                }
                // An unchanged id posts and sends nothing. A changed id is stored first; the
                // update task is posted only if the playback thread is alive, while both player.I
                // calls run regardless.
                if (previous != sessionId) {
                    Integer newId = Integer.valueOf(sessionId);
                    auxDispatcher.e = newId;
                    ExecutorTask updateTask = new ExecutorTask(auxDispatcher, newId, 3, false);
                    if (auxDispatcher.b.a().getThread().isAlive()) {
                        auxDispatcher.b.j(updateTask);
                    }
                    player.I(1, 10, newId);
                    player.I(2, 10, newId);
                    return;
                }
                return;
            }
            case 5: {
                zC handler = (zC) this.target;
                handler.getClass();
                // On any other thread this kind does nothing.
                if (Thread.currentThread() == handler.a) {
                    handler.c(-1, qq.M);
                    handler.d();
                    return;
                }
                return;
            }
            case 6: {
                ((ng0) this.target).k0 = true;
                return;
            }
            // Any kind other than 0 to 6, including negative values, treats target as a
            // PostedAction.
            default: {
                ((PostedAction) this.target).invoke();
            }
        }
    }
}
