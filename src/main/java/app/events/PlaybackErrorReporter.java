/*
 * Runs one of three deferred actions chosen by kind: kind 0 reports a playback error event to a
 * MetricsListener's metrics session, kind 1 null-checks a loader holder and then begins a Job, and
 * any other kind has a Dispatcher's worker process a work item with the argument 3.
 */
package app.events;

import android.media.metrics.PlaybackErrorEvent;

import loading.Job;
import loading.Loader;
import scheduling.Dispatcher;
import work.WorkItem;

public final class PlaybackErrorReporter implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public PlaybackErrorReporter(int kind, Object first, Object second) {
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
                ((MetricsListener) first).session.reportPlaybackErrorEvent((PlaybackErrorEvent) second);
                return;
            case 1:
                ((Loader.Holder) first).getClass();
                ((Job) second).begin();
                return;
            default:
                ((Dispatcher) first).worker.process((WorkItem) second, 3);
                return;
        }
    }
}
