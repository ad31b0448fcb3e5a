/*
 * Carries a list of batches across a Parcel as field 1 inside a header block, with the same layout
 * as IntegerListParcelable but using the generic list writer; ListParcelableCreator reads it back.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.ParcelableBase;

public final class ListParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ListParcelable> CREATOR = new ListParcelableCreator();
    public final List batches;

    public ListParcelable(List list) {
        this.batches = list;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.batches);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}
