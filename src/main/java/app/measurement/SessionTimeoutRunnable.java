/*
 * Stores a session timeout, in milliseconds, in the preference store and then logs the value at
 * verbose level. MeasurementApp checks both the preference store and the logger before they are
 * used.
 */
package app.measurement;

public final class SessionTimeoutRunnable implements Runnable {
    public final long timeoutMillis;
    public final BaseController owner;

    public SessionTimeoutRunnable(BaseController owner, long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        this.owner = owner;
    }

    @Override
    public final void run() {
        MeasurementApp app = (MeasurementApp)this.owner.app;
        PreferenceStore preferences = app.preferences;
        MeasurementApp.requireComponent(preferences);
        LongPreference sessionTimeout = preferences.sessionTimeout;
        long timeout = this.timeoutMillis;
        sessionTimeout.set(timeout);
        Logger logger = app.logger;
        MeasurementApp.requireReady(logger);
        Long boxedTimeout = timeout;
        logger.verboseLog.logArg(boxedTimeout, "Session timeout duration set");
    }
}
