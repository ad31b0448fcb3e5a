/*
 * Rebuilds a BundleParcelable from a parcel written in the length-prefixed field format that
 * ParcelReader checks. Each field header is read in turn: field id 1 becomes the bundle and any
 * other field is skipped. The reader then checks that the object ended exactly at the declared
 * end.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelReader;

public final class BundleCreator implements Parcelable.Creator {
    @Override  // android.os.Parcelable$Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.validateHeader(parcel);
        Bundle bundle = null;
        while(parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header hold the field id.
            if(((char)header) == 1) {
                bundle = ParcelReader.createBundle(parcel, header);
            }
            else {
                ParcelReader.skipField(parcel, header);
            }
        }
        ParcelReader.ensureAtEnd(parcel, end);
        // If field 1 never appears, the wrapper is created with a null bundle.
        return new BundleParcelable(bundle);
    }

    @Override  // android.os.Parcelable$Creator
    public final Object[] newArray(int size) {
        return new BundleParcelable[size];
    }
}
