/*
 * Handles an activity pause: after checking that the session manager is ready and active, it logs
 * the pause time and schedules a SessionTimeoutTask on the manager's timeout handler to run after
 * 2000 ms. The scheduled task is also stored as timerState.pendingTask. When
 * likedSongs.isEnabled() is true, the session watcher starts at once rather than waiting for the
 * timeout.
 */
package app.measurement;

public final class ActivityPausedTask implements Runnable {
    public final long pausedAt;
    public final SessionManager sessionManager;

    public ActivityPausedTask(SessionManager manager, long timestamp) {
        this.pausedAt = timestamp;
        this.sessionManager = manager;
    }

    @Override
    public final void run() {
        SessionManager manager = this.sessionManager;
        manager.checkReady();
        manager.checkActive();

        MeasurementApp app = (MeasurementApp) manager.runtime;
        Logger logger = app.logger;
        MeasurementApp.ensureReady(logger);

        long timestamp = this.pausedAt;
        logger.debugLog.logValue(timestamp, "Activity paused, time");

        SessionTimerState timerState = manager.timerState;
        SessionManager inner = (SessionManager) timerState.owner;
        ((MeasurementApp) inner.runtime).clock.getClass();

        long now = System.currentTimeMillis();
        SessionTimeoutTask task = new SessionTimeoutTask(timerState, now, timestamp);
        timerState.pendingTask = task;

        inner.timeoutHandler.postDelayed(task, 2000L);

        LikedSongsFragment likedSongs = app.likedSongs;
        // BackgroundTask2 kind 0, which runs on a SessionTimeoutTask, takes the opposite branch:
        // it starts the timer and the watcher only when isEnabled() is false, so for each setting
        // the watcher is started in one of the two places.
        if (likedSongs.isEnabled()) {
            manager.sessionTimer.sessionWatcher.start();
        }
    }
}
