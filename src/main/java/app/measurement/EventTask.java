/*
 * Holds an event's origin, name, timestamp, parameters and three flags until a thread runs it,
 * then passes all of them unchanged to the owner's logEvent. The event is therefore logged on
 * whichever thread or executor runs this task.
 */
package app.measurement;

import android.os.Bundle;

public final class EventTask implements Runnable {
    public final String origin;
    public final String eventName;
    public final long timestamp;
    public final Bundle params;
    public final boolean internal;
    public final boolean replay;
    public final boolean flagged;
    public final AnalyticsTracker owner;

    public EventTask(AnalyticsTracker analyticsTracker, String origin, String eventName, long timestamp, Bundle bundle, boolean internal, boolean replay, boolean flagged) {
        this.origin = origin;
        this.eventName = eventName;
        this.timestamp = timestamp;
        this.params = bundle;
        this.internal = internal;
        this.replay = replay;
        this.flagged = flagged;
        owner = analyticsTracker;
    }

    @Override
    public final void run() {

        String str = origin;
        Bundle bundle = params;
        boolean isInternal = internal;
        boolean isReplay = replay;
        // The fields are read at run time, so changes made to the bundle after construction are
        // included.
        owner.logEvent(str, eventName, timestamp, bundle, isInternal, isReplay,  flagged);
    }
}
