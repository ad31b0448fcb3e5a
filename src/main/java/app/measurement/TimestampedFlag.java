package app.measurement;

/**
 * Immutable record of a named boolean with a timestamp; the constructor takes the timestamp first.
 */
public final class TimestampedFlag {
    public final String name;
    public final boolean enabled;
    public final long timestamp;

    public TimestampedFlag(long timestamp, String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
