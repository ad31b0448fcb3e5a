/*
 * Runs one of two deferred actions chosen by kind: kind 0 reports a track change event to a
 * MetricsListener's metrics session, and every other kind passes renderer counters on through a
 * RendererEvents listener.
 */
package app.events;

import android.media.metrics.TrackChangeEvent;

import dispatch.RendererEvents;
import platform.Device;
import stats.Counters;

public final class TrackChangeReporter implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public TrackChangeReporter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((MetricsListener) first).session.reportTrackChangeEvent((TrackChangeEvent) second);
                return;
            default:
                RendererEvents events = (RendererEvents) first;
                Counters counters = (Counters) second;
                // Unlike the metrics path, this path takes no lock on the counters before they are
                // forwarded.
                events.getClass();
                int apiLevel = Device.apiLevel;
                events.listener.this$0.s.M(counters);
                return;
        }
    }
}
