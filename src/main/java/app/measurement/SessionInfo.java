/*
 * Immutable record of a start time, end time, enabled flag and a config object; nothing checks
 * that startTime precedes endTime.
 */
package app.measurement;

public final class SessionInfo {
    public final long startTime;
    public final long endTime;
    public final boolean enabled;
    public final com.google.android.gms.internal.measurement.X1_2 config;

    public SessionInfo(long startTime, long endTime, boolean enabled, com.google.android.gms.internal.measurement.X1_2 config) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.enabled = enabled;
        this.config = config;
    }
}
