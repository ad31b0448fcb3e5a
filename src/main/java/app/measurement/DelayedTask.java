/*
 * Runs one of two timed actions on its owner, chosen by kind. Kind 0 logs that queued tasks have
 * waited a long time, and any other kind prepares an upload and then starts sending it.
 */
package app.measurement;

public final class DelayedTask extends ToggleLikeAction
{
    public final int kind;
    public final ConsentRunner owner;

    public DelayedTask(ConsentRunner owner, Dependencies dependencies, int kind)
    {
        super(dependencies);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void execute()
    {
        switch (kind)
        {
            case 0:
            {
                // Kind 0 needs the owner to be a ConditionalPropertyOwner and the default case
                // needs an UploadController. Otherwise the cast throws ClassCastException.
                Logger logger = ((AppRuntime) ((ConditionalPropertyOwner) owner).runtime).logger;
                AppRuntime.ensureLogger(logger);
                logger.warning.log("Tasks have been queued for a long time");
                return;
            }

            default:
            {
                final UploadController upload = (UploadController) owner;
                // prepareUpload runs before the sender's send, with the debug log between the two.
                upload.prepareUpload();
                Logger logger = ((AppRuntime) upload.runtime).logger;
                AppRuntime.ensureLogger(logger);
                logger.debug.log("Starting upload from DelayedRunnable");
                upload.sender.send();
                return;
            }
        }
    }
}
