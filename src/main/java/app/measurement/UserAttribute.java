package app.measurement;

/**
 * Records a named attribute with its origin, timestamp, trigger flag and time to live.
 */
public final class UserAttribute {
    public final String name;
    public final String origin;
    public final long timestamp;
    public boolean active;
    public final boolean triggered;
    public final long timeToLive;

    /**
     * The short form puts the timestamp first and defaults triggered to false and timeToLive to 0.
     */
    public UserAttribute(long j, String str, String str2) {
        this(str, str2, j, false, 0L);
    }

    public UserAttribute(String str, String str2, long j, boolean z, long j2) {
        this.name = str;
        this.origin = str2;
        this.timestamp = j;
        // active always starts false, whatever the constructor is given; only later assignment can
        // set it.
        this.active = false;
        this.triggered = z;
        this.timeToLive = j2;
    }
}
