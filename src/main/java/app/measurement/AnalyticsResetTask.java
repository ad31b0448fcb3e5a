/*
 * Runs one of two jobs picked by kind on a single owner. Kind 0 treats the owner as an
 * AnalyticsTracker and resets analytics state: it restarts the session timer, resets app info,
 * rewrites stored preferences with the reset timestamp, clears the local store and queues a
 * service task, then requests an instance id. Any other kind treats the owner as a Worker, flushes
 * its event sink at timestamp and clears its scheduled task. An owner of the wrong type for its
 * kind fails the cast with ClassCastException.
 */
package app.measurement;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsResetTask implements Runnable {
    public final int kind;
    public final ResetOwner owner;
    /**
     * For kind 0 this is written as the stored reset time; for any other kind it is the time
     * passed to flush.
     */
    public final long timestamp;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AnalyticsTracker analyticsTracker = (AnalyticsTracker) owner;
                analyticsTracker.checkThread();
                analyticsTracker.checkInitialized();
                AppRuntime appRuntime = (AppRuntime) analyticsTracker.runtime;
                Logger logger = appRuntime.logger;
                AppRuntime.ensureInitialized(logger);
                logger.info.log("Resetting analytics data (FE)");
                SessionManager sessionManager = appRuntime.sessionManager;
                AppRuntime.ensureActive(sessionManager);
                sessionManager.checkThread();
                SessionTimer sessionTimer = sessionManager.timer;
                // The pending timer work is cancelled before startTime is rewritten.
                sessionTimer.pending.cancel();
                AppRuntime appRuntime2 = (AppRuntime) sessionTimer.owner.runtime;
                // With the flag on, startTime is the current elapsedRealtime; with it off, it is
                // 0. lastTime is then set to the same value, so no time has passed since the
                // restart.
                if (appRuntime2.config.getBoolean(null, ConfigFlags.elapsedSessionTimer)) {
                    appRuntime2.clock.getClass();
                    sessionTimer.startTime = SystemClock.elapsedRealtime();
                } else {
                    sessionTimer.startTime = 0L;
                }
                sessionTimer.lastTime = sessionTimer.startTime;
                appRuntime.getAppInfo().reset();
                // Read before the preference store is rewritten. It is written back only when the
                // config has no explicit setting, and it is always copied to the tracker further
                // down.
                boolean disabled = !appRuntime.isEnabled();
                PreferenceStore preferenceStore = appRuntime.preferences;
                AppRuntime.ensureLoaded(preferenceStore);
                preferenceStore.resetTime.set(timestamp);
                AppRuntime appRuntime3 = (AppRuntime) preferenceStore.runtime;
                PreferenceStore runtimeStore = appRuntime3.preferences;
                AppRuntime.ensureLoaded(runtimeStore);
                // The stored id is cleared only when the runtime's store currently holds a
                // non-empty one, so an already empty id is not rewritten.
                if (!TextUtils.isEmpty(runtimeStore.storedId.get())) {
                    preferenceStore.storedId.set(null);
                }
                preferenceStore.lastEventTime.set(0L);
                preferenceStore.lastUploadTime.set(0L);
                if (!appRuntime3.config.hasExplicitSetting()) {
                    preferenceStore.setDisabled(disabled);
                }
                preferenceStore.pendingValue.set(null);
                preferenceStore.pendingCount.set(0L);
                preferenceStore.pendingEntry.set(null);
                AppTaskScheduler appTaskScheduler = appRuntime.getScheduler();
                appTaskScheduler.checkThread();
                appTaskScheduler.checkInitialized();
                // The metadata is built before prepareReset and the local-store clear, and is then
                // handed to the ServiceTask.
                AppMetadata appMetadata = appTaskScheduler.createAppMetadata(false);
                appTaskScheduler.prepareReset();
                ((AppRuntime) appTaskScheduler.runtime).getLocalStore().clear();
                appTaskScheduler.runOnService(new ServiceTask(1, appTaskScheduler, appMetadata));
                AppRuntime.ensureActive(sessionManager);
                sessionManager.engagement.reset();
                analyticsTracker.disabled = disabled;
                // A fresh AtomicReference receives the requested id; nothing here reads it
                // afterwards.
                appRuntime.getScheduler().requestInstanceId(new AtomicReference());
                return;
            default:
                Worker worker = (Worker) owner;
                long time = timestamp;
                EventSink eventSink2 = ((AppRuntime) worker.runtime).eventSink;
                AppRuntime.ensureAttached(eventSink2);
                eventSink2.flush(time);
                // Once the flush has run, the worker no longer references its scheduled task.
                worker.scheduledTask = null;
                return;
        }
    }

    /**
     * The arguments come in the order owner, timestamp, kind, which differs from the field order.
     */
    public AnalyticsResetTask(ResetOwner resetOwner, long j, int i) {
        kind = i;
        timestamp = j;
        owner = resetOwner;
    }

}
