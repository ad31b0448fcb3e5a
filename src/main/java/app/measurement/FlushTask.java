/*
 * A timed action whose execute calls flush on the given tracker.
 */
package app.measurement;

public final class FlushTask extends ToggleLikeAction
{
    public final AnalyticsTracker service;

    public FlushTask(AnalyticsTracker service, Dependencies dependencies)
    {
        super(dependencies);
        this.service = service;
    }

    @Override
    public final void execute()
    {
        service.flush();
    }
}
