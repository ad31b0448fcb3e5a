/*
 * Handles uncaught exceptions by logging the throwable, together with the message given at
 * construction, through the app's logger.
 */
package app.measurement;

public final class LoggingExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final ExecutorHelper tokens;
    public final String callback;

    public LoggingExceptionHandler(ExecutorHelper executorHelper, String message) {
        this.tokens = executorHelper;
        this.callback = message;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final synchronized void uncaughtException(Thread thread, Throwable throwable) {
        Logger logger = ((MeasurementApp) this.tokens.app).logger;
        MeasurementApp.initLogger(logger);
        logger.sink.error(throwable, this.callback);
    }
}
