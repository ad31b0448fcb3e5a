/*
 * Parcelable wrapper around a Bundle of event parameters. It offers typed getters for currency and
 * value and iterates through LikeSongCoroutine. It writes the bundle as field 2 inside a
 * safeparcel object header, which ParamBundleCreator reads back.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class ParamBundle extends safeparcel.ParcelableBase implements Iterable<String> {
    public static final Parcelable.Creator<ParamBundle> CREATOR = new ParamBundleCreator();
    public final Bundle bundle;

    public ParamBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final Iterator iterator() {
        return new LikeSongCoroutine(this);
    }

    public final String toString() {
        return this.bundle.toString();
    }

    public final Object getParam(String key) {
        return this.bundle.get(key);
    }

    public final Bundle copyBundle() {
        return new Bundle(this.bundle);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    public final Double getValue() {
        // Bundle.getDouble returns 0.0 for a missing or non-double key, so this never returns null
        // and cannot tell a missing value from zero.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        int startPos = ParcelWriter.beginObjectHeader(parcel, 20293);
        // A shallow copy of the held bundle is written, under field id 2, which the creator
        // matches when reading.
        ParcelWriter.writeBundle(parcel, 2, copyBundle());
        ParcelWriter.finishObjectHeader(parcel, startPos);
    }
}
