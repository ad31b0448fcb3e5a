/*
 * Rebuilds a ParcelPayload from a parcel laid out by ParcelPayload.writeToParcel. It reads field
 * headers until the object's end position and dispatches on each field id, so fields may arrive in
 * any order.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class ParcelPayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end marks where this object's fields stop, and the loop reads no header past it.
        int end = ParcelReader.validateObjectHeader(parcel);
        String tag = null;
        String label = null;
        Bundle bundle = null;
        byte[] data = null;
        // Fields absent from the parcel keep these defaults: null for objects and 0 for numbers.
        long timestamp = 0;
        long expiry = 0;
        int flags = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits as the field id, e.g. a header 0x00080001
            // gives id 1; the whole int still goes to the reader.
            char field = (char) readInt;
            if (field == 1) {
                timestamp = ParcelReader.readLong(parcel, readInt);
            } else if (field == 2) {
                data = ParcelReader.createByteArray(parcel, readInt);
            } else if (field == 3) {
                tag = ParcelReader.createString(parcel, readInt);
            } else if (field == 4) {
                bundle = ParcelReader.createBundle(parcel, readInt);
            } else if (field == 5) {
                flags = ParcelReader.readInt(parcel, readInt);
            } else if (field == 6) {
                expiry = ParcelReader.readLong(parcel, readInt);
            } else if (field != 7) {
                ParcelReader.skipUnknownField(parcel, readInt);
            } else {
                label = ParcelReader.createString(parcel, readInt);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        return new ParcelPayload(timestamp, data, tag, bundle, flags, expiry, label);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelPayload[size];
    }
}
