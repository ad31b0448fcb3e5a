/*
 * Sends one user property update through the scheduler's service and then flushes. When no service
 * is connected, the update is dropped with an error log.
 */
package app.measurement;

public final class UserPropertySetTask implements Runnable {
    public final AppMetadata userProperty;
    public final boolean withoutCallback;
    public final UserAttributeParcel callback;
    public final AppTaskScheduler manager;

    public UserPropertySetTask(AppTaskScheduler manager, AppMetadata userProperty, boolean withoutCallback, UserAttributeParcel callback) {
        this.userProperty = userProperty;
        this.withoutCallback = withoutCallback;
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public final void run() {
        AppTaskScheduler scheduler = this.manager;
        MeasurementServiceInterface service = scheduler.service;
        if (service == null) {
            Logger logger = ((MeasurementApp) scheduler.app).logger;
            MeasurementApp.checkLogger(logger);
            logger.errorLog.info("Discarding data. Failed to set user property");
            return;
        }
        
        AppMetadata metadata = this.userProperty;
        // When withoutCallback is true, the service call receives null instead of callback.
        UserAttributeParcel attrToSend = this.withoutCallback ? null : callback;
        scheduler.sendUserProperty(service, attrToSend, metadata);
        // flush runs only after a send, because the early return on a missing service skips it.
        scheduler.flush();
    }
}
