/*
 * Sends a conditional user property with its app metadata to the owner's connected service, or
 * logs and discards it when none is connected. finishSend follows only a dispatch.
 */
package app.measurement;

public final class SendUserPropertyRunnable implements Runnable
{
    public final AppMetadata event;
    public final boolean personal;
    public final ConditionalUserProperty property;
    public final ConditionalPropertyOwner owner;

    public SendUserPropertyRunnable(ConditionalPropertyOwner owner, AppMetadata event, boolean personal, ConditionalUserProperty property)
    {
        this.event = event;
        this.personal = personal;
        this.property = property;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final ConditionalPropertyOwner target = owner;
        // The service is read at run time, so the null check reflects the connection when the
        // runnable executes.
        ConditionalPropertyService service = target.service;
        AppRuntime runtime = (AppRuntime) target.runtime;
        if (service == null)
        {
            final Logger logger = runtime.logger;
            AppRuntime.ensureLogger(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
        }
        else
        {
            final AppMetadata metadata = event;
            // When personal is true, the stored property is not sent and null is dispatched in its
            // place with the same metadata.
            if (personal)
            {
                target.dispatch(service, null, metadata);
            }
            else
            {
                target.dispatch(service, property, metadata);
            }
            target.finishSend();
        }
    }
}
