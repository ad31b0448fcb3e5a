/*
 * Sends an event with its app metadata to the owner's connected service, or logs and discards it
 * when no service is connected. finishSend is called only after a dispatch.
 */
package app.measurement;

public final class SendEventRunnable implements Runnable
{
    public final AppMetadata event;
    public final boolean useNull;
    public final Event callback;
    public final ConditionalPropertyOwner owner;

    public SendEventRunnable(ConditionalPropertyOwner owner, AppMetadata event, boolean useNull, Event callback)
    {
        this.event = event;
        this.useNull = useNull;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        final ConditionalPropertyOwner target = owner;
        // The service is read when run executes, so the null check reflects the connection at that
        // moment rather than when the runnable was built.
        ConditionalPropertyService service = target.service;
        AppRuntime runtime = (AppRuntime) target.runtime;
        if (service == null)
        {
            final Logger logger = runtime.logger;
            AppRuntime.ensureLogger(logger);
            logger.error.log("Discarding data. Failed to send event to service");
        }
        else
        {
            final AppMetadata metadata = event;
            // When useNull is set, the stored callback is ignored and null is dispatched in its
            // place.
            if (useNull)
            {
                target.dispatch(service, null, metadata);
            }
            else
            {
                target.dispatch(service, callback, metadata);
            }
            target.finishSend();
        }
    }
}
