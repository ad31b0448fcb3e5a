/*
 * Runnable that, when run, gets the measurement app's task scheduler, runs its thread and
 * initialization checks, and reads app metadata with getAppMetadata(false). It then submits a
 * UserPropertiesRunnable given that metadata together with the result holder, package name, event
 * name and boolean flag.
 */
package app.measurement;

import java.util.concurrent.atomic.AtomicReference;

public final class ReadWithFlagTask implements Runnable {
    /**
     * Passed on to the submitted runnable; run itself sets nothing in it.
     */
    public final AtomicReference resultHolder;
    public final String packageName;
    public final String eventName;
    public final boolean flag;
    public final BaseController host;

    public ReadWithFlagTask(
            BaseController host,
            AtomicReference resultHolder,
            String packageName,
            String eventName,
            boolean flag) {
        this.resultHolder = resultHolder;
        this.packageName = packageName;
        this.eventName = eventName;
        this.flag = flag;
        this.host = host;
    }

    @Override
    public final void run() {
        AppTaskScheduler appTaskScheduler = ((MeasurementApp) host.app).getTaskScheduler();
        appTaskScheduler.checkThread();
        appTaskScheduler.checkInitialized();
        AppMetadata appMetadata = appTaskScheduler.getAppMetadata(false);
        AtomicReference atomicReference = this.resultHolder;
        String eventName = this.eventName;
        boolean flag = this.flag;
        String packageName = this.packageName;
        // The argument order differs from this class's constructor: packageName comes before
        // eventName, and the flag comes last, after the metadata.
        appTaskScheduler.submit(
                new UserPropertiesRunnable(
                        appTaskScheduler, atomicReference, packageName, eventName, appMetadata, flag));
    }
}
