/*
 * Runs one of three deferred actions chosen by kind: kind 0 sends playback metrics to a
 * MetricsListener's metrics session, kind 1 passes renderer counters on through a RendererEvents
 * listener after synchronizing on them, and any other kind completes a Job after null-checking its
 * loader holder.
 */
package app.events;

import android.media.metrics.PlaybackMetrics;

import dispatch.RendererEvents;
import loading.Job;
import loading.Loader;
import platform.Device;
import stats.Counters;

public final class PlaybackMetricsReporter implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public PlaybackMetricsReporter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (kind) {
            case 0:
                ((MetricsListener) first).session.reportPlaybackMetrics((PlaybackMetrics) second);
                return;
            case 1:
                RendererEvents events = (RendererEvents) first;
                Counters counters = (Counters) second;
                // Entering and leaving the counters' monitor before forwarding makes writes done
                // under that lock visible to this thread.
                events.getClass();
                // waits for any writer holding the counters' lock
                synchronized (counters) {
                }
                int apiLevel = Device.apiLevel;
                events.listener.this$0.s.k0(counters);
                return;
            default:
                ((Loader.Holder) first).getClass();
                ((Job) second).complete();
                return;
        }
    }
}
