/*
 * Carries one named user attribute, with a timestamp and origin, across a Parcel, holding its
 * value in whichever of a Long, Double or String field fits. Values come from raw parcel-style
 * fields, from a plain object whose runtime type picks the field, or from a UserAttributeRecord,
 * and getValue reads them back in a fixed order. Writing is delegated to EventParcelCreator, the
 * same class that serves as CREATOR.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import common.Validator;
import parcel.AbstractParcelable;

public final class UserAttributeParcel extends AbstractParcelable {
    public static final Parcelable.Creator<UserAttributeParcel> CREATOR = new EventParcelCreator();
    public final int type;
    public final String stringValue;
    public final long timestamp;
    public final String name;
    public final String origin;
    public final Long longValue;
    public final Double doubleValue;

    /**
     * Raw form taking each field directly. Type 1 means the value came as a Float and is widened
     * into doubleValue; any other type takes d. Example: type 1 with f = 1.5f gives 1.5 and
     * ignores d, while type 2 with d = 2.0 gives 2.0 and ignores f.
     */
    public UserAttributeParcel(int i, String name, long timestamp, Long longValue, Float f, String stringValue, String origin, Double d) {
        this.type = i;
        this.name = name;
        this.timestamp = timestamp;
        this.longValue = longValue;
        if (i == 1) {
            doubleValue = f != null ? f.doubleValue() : null;
        } else {
            doubleValue = d;
        }
        this.stringValue = stringValue;
        this.origin = origin;
    }

    /**
     * Returns the first non-null of the long, double and string fields, in that order, or null
     * when all three are null. If several are set, the long wins.
     */
    public final Object getValue() {
        Long l = longValue;
        if (l != null) {
            return l;
        }
        Double d = doubleValue;
        if (d != null) {
            return d;
        }
        String str = stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }

    /**
     * Always tags type 2 and passes name through Validator.checkNotEmpty before any field is set.
     * Only Long, String and Double are accepted: an Integer 5 or a Float 1.5f throws
     * IllegalArgumentException, while 5L lands in longValue. A null value leaves all three fields
     * null, so getValue then returns null.
     */
    public UserAttributeParcel(long timestamp, Object obj, String name, String origin) {
        Validator.checkNotEmpty(name);
        this.type = 2;
        this.name = name;
        this.timestamp = timestamp;
        this.origin = origin;
        if (obj == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof Long) {
            this.longValue = (Long) obj;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) obj;
        } else if (obj instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) obj;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    public UserAttributeParcel(UserAttributeRecord record) {
        this(record.timestamp, record.value, record.name, record.origin);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field order on the wire is decided in EventParcelCreator, so its write and read
        // halves must change together.
        EventParcelCreator.writeEvent(this, parcel);
    }
}
