/*
 * Carries a list of integers across a Parcel as field 1 inside a header block, which
 * IntegerListParcelableCreator reads back.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.ParcelableBase;

public final class IntegerListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<IntegerListParcelable> CREATOR = new IntegerListParcelableCreator();
    public final ArrayList list;

    public IntegerListParcelable(ArrayList list) {
        this.list = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the block start, which finishHeader needs to close the block after
        // field 1 is written.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeIntegerList(parcel, 1, this.list);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
