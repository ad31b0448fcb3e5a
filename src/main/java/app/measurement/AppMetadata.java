/*
 * Immutable value object holding an app's measurement settings, identifiers, timestamps and
 * consent state, built to cross process boundaries as a Parcelable. One constructor checks appId
 * and turns an empty appInstanceId into null, while the other stores every argument exactly as
 * given. writeToParcel writes each field under a fixed numeric field id. It opens the object with
 * beginObject and closes it with finishObject on the position beginObject returned, so those two
 * calls must stay paired around every field write.
 */
package app.measurement;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import common.Validator;
import parcelable.ParcelableBase;

/** Metadata about the measurement client state for a given app. */
public final class AppMetadata extends ParcelableBase {
  /**
   * Android finds this static field by name to rebuild an AppMetadata from a Parcel, so it must
   * stay public, static and named CREATOR, and what it reads has to agree with the field ids
   * written in writeToParcel.
   */
  public static final Parcelable.Creator<AppMetadata> CREATOR = new AppMetadataCreator();
  public final String appId;
  public final String appInstanceId;
  public final String firebaseInstanceId;
  public final long firstOpenTimestamp;
  public final String gmpAppId;
  public final long creationTimestamp;
  public final long lastOpenTimestamp;
  public final String appVersion;
  public final boolean measurementEnabled;
  public final boolean adsEnabled;
  public final String appStore;
  public final long sessionTimeoutMillis;
  public final int maxEventsPerBundle;
  public final boolean debugEnabled;
  public final boolean previewEnabled;
  public final String consentState;
  /**
   * Boxed so it can be null; a null value is left out of the parcel entirely rather than written
   * as false.
   */
  public final Boolean adStorageConsent;
  public final long sessionId;
  /**
   * Raw List with no element type; writeToParcel passes it to ParcelWriter.writeList as field 23.
   */
  public final List eventParams;
  public final String userId;
  public final String countryCode;
  public final String timeZone;
  public final String languageCode;
  public final boolean isNewInstall;
  public final long installTimestamp;
  public final int trackingVersion;
  public final String deviceModel;
  public final int osVersion;
  public final long lastEventTimestamp;
  public final String origin;
  public final String referrer;
  public final long configTimestamp;
  public final int configVersion;

  /**
   * Stores all arguments as given, with no check on appId and no mapping of an empty
   * appInstanceId. firstOpenTimestamp comes after adsEnabled here but after firebaseInstanceId in
   * the other constructor, and eventParams must be an ArrayList, so positional calls to the two
   * overloads are not interchangeable.
   */
  public AppMetadata(
      String appId,
      String appInstanceId,
      String firebaseInstanceId,
      String gmpAppId,
      long creationTimestamp,
      long lastOpenTimestamp,
      String appVersion,
      boolean measurementEnabled,
      boolean adsEnabled,
      long firstOpenTimestamp,
      String appStore,
      long sessionTimeoutMillis,
      int maxEventsPerBundle,
      boolean debugEnabled,
      boolean previewEnabled,
      String consentState,
      Boolean adStorageConsent,
      long sessionId,
      ArrayList eventParams,
      String userId,
      String countryCode,
      String timeZone,
      String languageCode,
      boolean isNewInstall,
      long installTimestamp,
      int trackingVersion,
      String deviceModel,
      int osVersion,
      long lastEventTimestamp,
      String origin,
      String referrer,
      long configTimestamp,
      int configVersion) {
    this.appId = appId;
    this.appInstanceId = appInstanceId;
    this.firebaseInstanceId = firebaseInstanceId;
    this.firstOpenTimestamp = firstOpenTimestamp;
    this.gmpAppId = gmpAppId;
    this.creationTimestamp = creationTimestamp;
    this.lastOpenTimestamp = lastOpenTimestamp;
    this.appVersion = appVersion;
    this.measurementEnabled = measurementEnabled;
    this.adsEnabled = adsEnabled;
    this.appStore = appStore;
    this.sessionTimeoutMillis = sessionTimeoutMillis;
    this.maxEventsPerBundle = maxEventsPerBundle;
    this.debugEnabled = debugEnabled;
    this.previewEnabled = previewEnabled;
    this.consentState = consentState;
    this.adStorageConsent = adStorageConsent;
    this.sessionId = sessionId;
    this.eventParams = eventParams;
    this.userId = userId;
    this.countryCode = countryCode;
    this.timeZone = timeZone;
    this.languageCode = languageCode;
    this.isNewInstall = isNewInstall;
    this.installTimestamp = installTimestamp;
    this.trackingVersion = trackingVersion;
    this.deviceModel = deviceModel;
    this.osVersion = osVersion;
    this.lastEventTimestamp = lastEventTimestamp;
    this.origin = origin;
    this.referrer = referrer;
    this.configTimestamp = configTimestamp;
    this.configVersion = configVersion;
  }

  /**
   * appId goes through Validator.check before it is stored and appInstanceId is normalized; every
   * other argument is stored unchanged, and eventParams is kept by reference, so later changes to
   * the caller's list show up here.
   */
  public AppMetadata(
      String appId,
      String appInstanceId,
      String firebaseInstanceId,
      long firstOpenTimestamp,
      String gmpAppId,
      long creationTimestamp,
      long lastOpenTimestamp,
      String appVersion,
      boolean measurementEnabled,
      boolean adsEnabled,
      String appStore,
      long sessionTimeoutMillis,
      int maxEventsPerBundle,
      boolean debugEnabled,
      boolean previewEnabled,
      String consentState,
      Boolean adStorageConsent,
      long sessionId,
      List eventParams,
      String userId,
      String countryCode,
      String timeZone,
      String languageCode,
      boolean isNewInstall,
      long installTimestamp,
      int trackingVersion,
      String deviceModel,
      int osVersion,
      long lastEventTimestamp,
      String origin,
      String referrer,
      long configTimestamp,
      int configVersion) {
    Validator.check(appId);
    this.appId = appId;
    // An empty instance id is stored as null.
    this.appInstanceId = true == TextUtils.isEmpty(appInstanceId) ? null : appInstanceId;
    this.firebaseInstanceId = firebaseInstanceId;
    this.firstOpenTimestamp = firstOpenTimestamp;
    this.gmpAppId = gmpAppId;
    this.creationTimestamp = creationTimestamp;
    this.lastOpenTimestamp = lastOpenTimestamp;
    this.appVersion = appVersion;
    this.measurementEnabled = measurementEnabled;
    this.adsEnabled = adsEnabled;
    this.appStore = appStore;
    this.sessionTimeoutMillis = sessionTimeoutMillis;
    this.maxEventsPerBundle = maxEventsPerBundle;
    this.debugEnabled = debugEnabled;
    this.previewEnabled = previewEnabled;
    this.consentState = consentState;
    this.adStorageConsent = adStorageConsent;
    this.sessionId = sessionId;
    this.eventParams = eventParams;
    this.userId = userId;
    this.countryCode = countryCode;
    this.timeZone = timeZone;
    this.languageCode = languageCode;
    this.isNewInstall = isNewInstall;
    this.installTimestamp = installTimestamp;
    this.trackingVersion = trackingVersion;
    this.deviceModel = deviceModel;
    this.osVersion = osVersion;
    this.lastEventTimestamp = lastEventTimestamp;
    this.origin = origin;
    this.referrer = referrer;
    this.configTimestamp = configTimestamp;
    this.configVersion = configVersion;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // The position returned here is held until finishObject at the end; the second argument is
    // passed through as is.
    int headerPosition = ParcelWriter.beginObject(parcel, 20293);
    // Strings go through writeString with their field id, while fixed-width values below get an
    // explicit header of field id and width, 8 before each writeLong and 4 before each writeInt,
    // followed by the raw value.
    ParcelWriter.writeString(parcel, 2, this.appId);
    ParcelWriter.writeString(parcel, 3, this.appInstanceId);
    ParcelWriter.writeString(parcel, 4, this.firebaseInstanceId);
    ParcelWriter.writeString(parcel, 5, this.gmpAppId);
    ParcelWriter.writeHeader(parcel, 6, 8);
    parcel.writeLong(this.creationTimestamp);
    ParcelWriter.writeHeader(parcel, 7, 8);
    parcel.writeLong(this.lastOpenTimestamp);
    ParcelWriter.writeString(parcel, 8, this.appVersion);
    ParcelWriter.writeHeader(parcel, 9, 4);
    // Booleans travel as ints, 1 for true and 0 for false, so each takes a 4-wide slot like a
    // plain int.
    parcel.writeInt(this.measurementEnabled ? 1 : 0);
    ParcelWriter.writeHeader(parcel, 10, 4);
    parcel.writeInt(this.adsEnabled ? 1 : 0);
    ParcelWriter.writeHeader(parcel, 11, 8);
    parcel.writeLong(this.firstOpenTimestamp);
    ParcelWriter.writeString(parcel, 12, this.appStore);
    // Field ids in this method run from 2 to 38 with gaps, so any new field needs an id not
    // already used here, and the reader must use that same id.
    ParcelWriter.writeHeader(parcel, 14, 8);
    parcel.writeLong(this.sessionTimeoutMillis);
    ParcelWriter.writeHeader(parcel, 15, 4);
    parcel.writeInt(this.maxEventsPerBundle);
    ParcelWriter.writeHeader(parcel, 16, 4);
    parcel.writeInt(this.debugEnabled ? 1 : 0);
    ParcelWriter.writeHeader(parcel, 18, 4);
    parcel.writeInt(this.previewEnabled ? 1 : 0);
    ParcelWriter.writeString(parcel, 19, this.consentState);
    Boolean bool = this.adStorageConsent;
    // When adStorageConsent is null, field 21 and its header are both skipped, so a reader sees
    // the field as absent; TRUE writes header 21 then 1, and FALSE writes header 21 then 0.
    if (bool != null) {
      ParcelWriter.writeHeader(parcel, 21, 4);
      parcel.writeInt(bool ? 1 : 0);
    }
    ParcelWriter.writeHeader(parcel, 22, 8);
    parcel.writeLong(this.sessionId);
    ParcelWriter.writeList(parcel, 23, this.eventParams);
    ParcelWriter.writeString(parcel, 24, this.userId);
    ParcelWriter.writeString(parcel, 25, this.countryCode);
    ParcelWriter.writeString(parcel, 26, this.timeZone);
    ParcelWriter.writeString(parcel, 27, this.languageCode);
    ParcelWriter.writeHeader(parcel, 28, 4);
    parcel.writeInt(this.isNewInstall ? 1 : 0);
    ParcelWriter.writeHeader(parcel, 29, 8);
    parcel.writeLong(this.installTimestamp);
    ParcelWriter.writeHeader(parcel, 30, 4);
    parcel.writeInt(this.trackingVersion);
    ParcelWriter.writeString(parcel, 31, this.deviceModel);
    ParcelWriter.writeHeader(parcel, 32, 4);
    parcel.writeInt(this.osVersion);
    ParcelWriter.writeHeader(parcel, 34, 8);
    parcel.writeLong(this.lastEventTimestamp);
    ParcelWriter.writeString(parcel, 35, this.origin);
    ParcelWriter.writeString(parcel, 36, this.referrer);
    ParcelWriter.writeHeader(parcel, 37, 8);
    parcel.writeLong(this.configTimestamp);
    ParcelWriter.writeHeader(parcel, 38, 4);
    parcel.writeInt(this.configVersion);
    // Closes the object using the position from beginObject; it must follow the last field write
    // so that every field falls inside the object.
    ParcelWriter.finishObject(parcel, headerPosition);
  }
}
