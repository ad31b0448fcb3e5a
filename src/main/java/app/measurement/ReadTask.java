/*
 * Runnable that, when run, gets the measurement app's task scheduler, runs its thread and
 * initialization checks, and reads its app metadata. It then submits a
 * ConditionalPropertyFetchTask carrying that metadata plus this task's result holder, package name
 * and event name.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ReadTask implements Runnable {
    /**
     * Passed on to the submitted task; run itself sets nothing in it.
     */
    public final AtomicReference resultHolder;
    public final String packageName;
    public final String eventName;
    public final BaseController host;

    public ReadTask(BaseController host, AtomicReference resultHolder, String packageName, String eventName) {
        this.resultHolder = resultHolder;
        this.packageName = packageName;
        this.eventName = eventName;
        this.host = host;
    }

    @Override
    public final void run() {
        AppTaskScheduler appTaskScheduler = ((MeasurementApp) host.app).getTaskScheduler();
        appTaskScheduler.checkThread();
        appTaskScheduler.checkInitialized();
        AppMetadata appMetadata = appTaskScheduler.getAppMetadata(false);
        appTaskScheduler.submit(
                new ConditionalPropertyFetchTask(appTaskScheduler, resultHolder, packageName, eventName, appMetadata));
    }
}
