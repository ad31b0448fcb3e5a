/*
 * Parcelable record of a string value, a long time and an int id.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import r4.a_2;

public final class ReferrerData extends a_2 {
    public static final Parcelable.Creator<ReferrerData> CREATOR = new ReferrerDataCreator();
    public final String value;
    public final long time;
    public final int id;

    /**
     * Arguments arrive as id, time, value, which is not the order the fields are declared or
     * written.
     */
    public ReferrerData(int i, long j, String str) {
        this.value = str;
        this.time = j;
        this.id = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written as numbered entries 1 to 3; the long and int get explicit headers
        // with sizes 8 and 4, and endObject closes the block opened at headerPosition.
        int headerPosition = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.value);
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.time);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.id);
        ParcelWriter.endObject(parcel, headerPosition);
    }
}
