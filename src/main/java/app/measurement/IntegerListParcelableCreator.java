/*
 * Rebuilds an IntegerListParcelable by scanning fields up to the block end, keeping field 1 and
 * skipping the rest.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelReader;

public final class IntegerListParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readHeaderEnd(parcel);
        ArrayList<Integer> values = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only field 1 is read and other field numbers are skipped; a missing field 1 leaves
            // the list null, and a repeated one keeps the last copy.
            if ((65535 & header) != 1) {
                ParcelReader.skipField(parcel, header);
            } else {
                values = ParcelReader.readIntegerList(parcel, header);
            }
        }
        ParcelReader.checkEnd(parcel, end);
        return new IntegerListParcelable(values);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new IntegerListParcelable[size];
    }
}
