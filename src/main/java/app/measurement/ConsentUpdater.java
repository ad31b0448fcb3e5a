/*
 * Records a new default data-collection setting on the tracker's runtime and logs how it relates
 * to the effective state. run reads the effective state before and after it stores the new default
 * so the two can be compared, and it ends with tracker.refreshState() on every path.
 */
package app.measurement;

public final class ConsentUpdater implements Runnable
{
    public final boolean enabled;
    public final AnalyticsTracker owner;

    public ConsentUpdater(AnalyticsTracker owner, boolean enabled)
    {
        this.enabled = enabled;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        AnalyticsTracker tracker = owner;
        AppRuntime runtime = (AppRuntime) tracker.runtime;
        boolean oldEffectiveState = runtime.isDataCollectionEnabled();
        boolean oldDefault = runtime.defaultDataCollection != null && runtime.defaultDataCollection.booleanValue();
        boolean newDefault = enabled;
        runtime.defaultDataCollection = Boolean.valueOf(newDefault);
        // When the value is unchanged, only a debug line is logged; run still goes on to the
        // comparison and the refresh.
        if (oldDefault == newDefault)
        {
            Logger logger = runtime.logger;
            AppRuntime.ensureLogger(logger);
            logger.debug.log(newDefault, "Default data collection state already set to");
        }
        boolean newEffectiveState = runtime.isDataCollectionEnabled();
        boolean newDefaultEffective = runtime.defaultDataCollection != null && runtime.defaultDataCollection.booleanValue();
        if (newEffectiveState == oldEffectiveState || newEffectiveState != newDefaultEffective)
        {
            Logger logger = runtime.logger;
            AppRuntime.ensureLogger(logger);
            logger.notice.log(newDefault, oldEffectiveState, "Default data collection is different than actual status");
        }
        tracker.refreshState();
    }
}
