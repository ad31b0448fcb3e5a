/*
 * Runs one of three deferred actions chosen by kind on the two stored objects: kind 0 reports a
 * network event to a MetricsListener's metrics session, kind 1 hands an exception on through a
 * RendererEvents listener, and any other kind delivers a Result to a ResultHandler.
 */
package app.events;

import android.media.metrics.NetworkEvent;

import dispatch.RendererEvents;
import handlers.ResultHandler;
import platform.Device;
import results.Result;

public final class NetworkEventReporter implements Runnable {
    // selects which action run() performs
    public final int kind;
    public final Object first;
    public final Object second;

    public NetworkEventReporter(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object first = this.first;
        Object second = this.second;
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((MetricsListener) first).session.reportNetworkEvent((NetworkEvent) second);
                return;
            case 1:
                RendererEvents events = (RendererEvents) first;
                Exception exception = (Exception) second;
                // getClass throws NullPointerException if events is null, before anything is
                // forwarded.
                events.getClass();
                int apiLevel = Device.apiLevel;
                events.listener.this$0.s.T(exception);
                return;
            default:
                ((ResultHandler) first).handle((Result) second);
                return;
        }
    }
}
