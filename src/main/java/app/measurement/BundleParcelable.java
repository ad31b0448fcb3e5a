/*
 * Wraps one Bundle so it can cross a parcel. It is written as field id 1, the id BundleCreator
 * reads, inside an object frame. beginObject opens the frame and finishObject closes it using the
 * start position returned.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.BaseParcelable;

public final class BundleParcelable extends BaseParcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR;
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle);
        ParcelWriter.finishObject(parcel, start);
    }

    static {
        CREATOR = new BundleCreator();
    }
}
