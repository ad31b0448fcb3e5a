/*
 * Returns a JobScheduler scoped to the androidx.work.systemjobscheduler namespace; forNamespace
 * needs API level 34.
 */
package systemjob;

import android.app.job.JobScheduler;

public final class SystemJobSchedulerNamespace {

    public static JobScheduler withNamespace(JobScheduler scheduler) {
        return scheduler.forNamespace("androidx.work.systemjobscheduler");
    }
}
