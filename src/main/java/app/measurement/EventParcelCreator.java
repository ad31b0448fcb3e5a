package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EventParcelCreator implements Parcelable.Creator {

  @Override public final Object createFromParcel(Parcel parcel) {
    int end = ParcelReader.readHeader(parcel);
    String name = null;
    String stringValue = null;
    String origin = null;
    Double doubleValue = null;
    Float floatValue = null;
    Long longValue = null;
    long timestamp = 0;
    int versionCode = 0;
    while (parcel.dataPosition() < end) {
      int header = parcel.readInt();
      switch ((char) header) {
        case '\u0001':
          versionCode = ParcelReader.readInt(parcel, header);
          break;
        case '\u0002':
          name = ParcelReader.readString(parcel, header);
          break;
        case '\u0003':
          timestamp = ParcelReader.readLong(parcel, header);
          break;
        case '\u0004':
          int longSize = ParcelReader.readSize(parcel, header);
          if (longSize == 0) {
            longValue = null;
            break;
          } else {
            ParcelReader.checkSize(parcel, longSize, 8);
            longValue = Long.valueOf(parcel.readLong());
            break;
          }
        case '\u0005':
          int floatSize = ParcelReader.readSize(parcel, header);
          if (floatSize == 0) {
            floatValue = null;
            break;
          } else {
            ParcelReader.checkSize(parcel, floatSize, 4);
            floatValue = Float.valueOf(parcel.readFloat());
            break;
          }
        case '\u0006':
          stringValue = ParcelReader.readString(parcel, header);
          break;
        case '\u0007':
          origin = ParcelReader.readString(parcel, header);
          break;
        case '\b':
          int doubleSize = ParcelReader.readSize(parcel, header);
          if (doubleSize == 0) {
            doubleValue = null;
            break;
          } else {
            ParcelReader.checkSize(parcel, doubleSize, 8);
            doubleValue = Double.valueOf(parcel.readDouble());
            break;
          }
        default:
          ParcelReader.skipField(parcel, header);
          break;
      }
    }
    ParcelReader.checkEnd(parcel, end);
    return new UserAttributeParcel(versionCode, name, timestamp, longValue, floatValue, stringValue, origin, doubleValue);
  }

  @Override public final Object[] newArray(int size) {
    return new UserAttributeParcel[size];
  }

  // Field 5 (a float) is read but never written.
  public static void writeEvent(UserAttributeParcel eventParcel, Parcel parcel) {
    int start = ParcelWriter.beginObject(parcel, 20293);
    ParcelWriter.writeHeader(parcel, 1, 4);
    parcel.writeInt(eventParcel.versionCode);
    ParcelWriter.writeString(parcel, 2, eventParcel.name);
    ParcelWriter.writeHeader(parcel, 3, 8);
    parcel.writeLong(eventParcel.timestamp);
    Long longValue = eventParcel.longValue;
    if (longValue != null) {
      ParcelWriter.writeHeader(parcel, 4, 8);
      parcel.writeLong(longValue.longValue());
    }
    ParcelWriter.writeString(parcel, 6, eventParcel.stringValue);
    ParcelWriter.writeString(parcel, 7, eventParcel.origin);
    Double doubleValue = eventParcel.doubleValue;
    if (doubleValue != null) {
      ParcelWriter.writeHeader(parcel, 8, 8);
      parcel.writeDouble(doubleValue.doubleValue());
    }
    ParcelWriter.finishObject(parcel, start);
  }

}
