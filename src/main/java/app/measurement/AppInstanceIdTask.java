/*
 * Runnable with two behaviours chosen by kind. Kind 0 dispatches the payload as an Event through
 * the holder's manager. Any other kind looks up the app instance id through the
 * conditional-property service, respecting analytics-storage consent. It caches the id on both the
 * analytics tracker and the session state. It then reports the outcome through the event
 * dispatcher to the callback passed as the argument.
 */
package app.measurement;

import android.os.RemoteException;

public final class AppInstanceIdTask implements Runnable {
    /**
     * How the untyped fields are read depends on kind: for 0, target is a ServiceHolder and
     * argument a String; otherwise target is a ConditionalPropertyOwner, argument the result
     * callback, and payload a ConditionalPropertyListener.
     */
    public final int kind;
    public final safeparcel.ParcelableBase payload;
    public final Object argument;
    public final Object target;

    public AppInstanceIdTask(Object owner, safeparcel.ParcelableBase listener, Object argument, int discriminator) {
        this.kind = discriminator;
        this.payload = listener;
        this.argument = argument;
        this.target = owner;
    }

    @Override
    public final void run() {
        com.google.android.gms.internal.measurement.c0_2 callback;
        ConditionalPropertyOwner owner;
        MeasurementApp app;
        EventDispatcher dispatcher;
        String appInstanceId;

        switch (this.kind) {
            case 0:
                ServiceHolder holder = (ServiceHolder) this.target;
                holder.manager.checkInitialized();
                holder.manager.dispatch((Event) this.payload, (String) this.argument);
                return;
            default:
                callback = (com.google.android.gms.internal.measurement.c0_2) this.argument;
                owner = (ConditionalPropertyOwner) this.target;
                app = (MeasurementApp) owner.runtime;
                // Starts as null so that denied consent, a missing service, a null reply and a
                // RemoteException all report null to the callback from the finally block.
                appInstanceId = null;
                try {
                    SessionState sessionState = app.sessionState;
                    MeasurementApp.ensureCreated(sessionState);
                    boolean enabled = sessionState.getConsentState().isGranted(ConsentType2.ANALYTICS_STORAGE);
                    SessionState sessionState2 = app.sessionState;
                    Logger logger = app.logger;
                    // With consent denied, no service call is made and both cached copies are set
                    // to null, so no earlier id remains.
                    if (!enabled) {
                        MeasurementApp.ensureReady(logger);
                        logger.consentLog.log("Analytics storage consent denied; will not get app instance id");
                        AnalyticsTracker tracker = app.analyticsTracker;
                        MeasurementApp.ensureStarted(tracker);
                        tracker.appInstanceId.set(null);
                        MeasurementApp.ensureCreated(sessionState2);
                        sessionState2.appInstanceIdValue.set(null);
                    } else {
                        ConditionalPropertyService service = owner.service;
                        if (service != null) {
                            appInstanceId = service.requestAppInstanceId((ConditionalPropertyListener) this.payload);
                            // A null reply leaves both cached values unchanged, but finishLookup
                            // still runs because the call itself succeeded.
                            if (appInstanceId != null) {
                                AnalyticsTracker tracker = app.analyticsTracker;
                                MeasurementApp.ensureStarted(tracker);
                                tracker.appInstanceId.set(appInstanceId);
                                MeasurementApp.ensureCreated(sessionState2);
                                sessionState2.appInstanceIdValue.set(appInstanceId);
                            }
                            // Reached only when requestAppInstanceId returned without throwing; a
                            // RemoteException skips finishLookup.
                            owner.finishLookup();
                        } else {
                            MeasurementApp.ensureReady(logger);
                            logger.errorLog.log("Failed to get app instance id");
                        }
                    }
                } catch (RemoteException e) {
                    Logger logger = app.logger;
                    MeasurementApp.ensureReady(logger);
                    logger.errorLog.logValue(e, "Failed to get app instance id");
                } finally {
                    // Runs on every path, including unchecked exceptions, so the callback is
                    // always answered; exceptions other than RemoteException still propagate
                    // afterwards.
                    dispatcher = app.eventDispatcher;
                    MeasurementApp.ensureCreated(dispatcher);
                    dispatcher.dispatchResult(appInstanceId, callback);
                }
        }
    }
}
