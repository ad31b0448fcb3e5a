/*
 * A Parcelable record of a timestamp, byte data, tag, extras bundle, flags, expiry and label,
 * written as numbered fields inside one object header. ParcelPayloadCreator reads the same field
 * ids 1 to 7 back, so the ids and value kinds must stay aligned in both classes.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;

public final class ParcelPayload extends BaseParcelable {
    public static final Parcelable.Creator<ParcelPayload> CREATOR = new ParcelPayloadCreator();

    public ParcelPayload(long timestamp, byte[] data, String tag, Bundle extras, int flags, long expiry, String label) {
        this.timestamp = timestamp;
        this.data = data;
        this.tag = tag;
        this.extras = extras;
        this.flags = flags;
        this.expiry = expiry;
        this.label = label;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int writeFlags) {
        // The value returned here must be passed to finishObjectHeader after the last field is
        // written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fixed-size fields get an explicit header with their byte size (8 for a long, 4 for an
        // int) followed by the raw value; the creator reads them back with readLong and readInt.
        ParcelWriter.writeHeader(parcel, 1, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeByteArray(parcel, 2, this.data);
        ParcelWriter.writeString(parcel, 3, this.tag);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeHeader(parcel, 6, 8);
        parcel.writeLong(this.expiry);
        ParcelWriter.writeString(parcel, 7, this.label);
        ParcelWriter.finishObjectHeader(parcel, header);
    }

    public String label;
    public final long timestamp;
    public byte[] data;
    public final int flags;
    public final long expiry;
    public final String tag;
    public final Bundle extras;
}
