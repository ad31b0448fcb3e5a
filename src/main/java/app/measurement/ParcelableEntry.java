/*
 * Immutable holder pairing a parcelable event with its name and timestamp; it does nothing beyond
 * storing the three values.
 */
package app.measurement;

import parcel.BaseParcelable;

public final class ParcelableEntry {
    public final BaseParcelable event;
    public final String name;
    public final long timestamp;

    public ParcelableEntry(BaseParcelable event, String name, long timestamp) {
        this.event = event;
        this.name = name;
        this.timestamp = timestamp;
    }
}
