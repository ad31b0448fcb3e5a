/*
 * Pairs a name with a start time read from SystemClock.elapsedRealtime at construction.
 */
package app.measurement;

import android.os.SystemClock;

import util.ClockSource;

public final class SessionMarker
{
    public final String name;
    public final long startTime;

    public SessionMarker(AppMeasurementManager manager, String name)
    {
        this.name = name;
        ClockSource clock = (ClockSource) manager.getClock();
        // getClass throws NullPointerException if getClock returned null. The clock is not
        // otherwise used.
        clock.getClass();
        startTime = SystemClock.elapsedRealtime();
    }
}
