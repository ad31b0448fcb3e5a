/*
 * Rebuilds a ParamBundle from a parcel. It walks the fields of the safeparcel object up to the end
 * position from the header. It keeps field 2 as the bundle and skips every other field.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ParamBundleCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int header = safeparcel.ParcelReader.readObjectHeader(in);
        // If field 2 never appears, bundle stays null and the result wraps null.
        Bundle bundle = null;
        while (in.dataPosition() < header) {
            int fieldHeader = in.readInt();
            // Casting to char keeps the low 16 bits of the field header, which hold the field id;
            // id 2 is the bundle written by ParamBundle.writeToParcel.
            if ((char) fieldHeader != 2) {
                safeparcel.ParcelReader.skipField(in, fieldHeader);
            } else {
                bundle = safeparcel.ParcelReader.readBundle(in, fieldHeader);
            }
        }
        safeparcel.ParcelReader.ensureAtEnd(in, header);
        return new ParamBundle(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParamBundle[size];
    }
}
