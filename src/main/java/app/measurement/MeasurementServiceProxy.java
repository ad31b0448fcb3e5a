/*
 * Proxy that forwards each measurement-service method to the remote side behind the IBinder passed
 * to the constructor. Every method takes a fresh data Parcel from D(), writes its arguments in a
 * fixed order and hands the parcel over with a numeric code. The remote reader depends on both the
 * write order and the code, so reordering writes or changing a code corrupts the call. Methods
 * with no result go through r0. Methods with a result go through q0, read their value from the
 * reply parcel and recycle the reply before returning.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.measurement.I_2;
import com.google.android.gms.internal.measurement.K_2;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends I_2 implements MeasurementServiceInterface {
    /**
     * The remote interface descriptor string goes to the base class together with the binder; the
     * codes used below are interpreted under that descriptor.
     */
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Writes both strings and then the metadata under code 16. It builds a typed list of
     * ConditionalUserProperty from the reply and recycles the reply only after the list has been
     * created from it.
     */
    @Override
    public final List queryConditionalProperties(String str, String str2, AppMetadata appMetadata) {
        Parcel data = D();
        data.writeString(str);
        data.writeString(str2);
        K_2.c(data, appMetadata);
        Parcel reply = q0(data, 16);
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Code 18 carries only the metadata, and no reply is read.
     */
    @Override
    public final void resetAnalyticsData(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 18);
    }

    /**
     * Code 11; the result is the single string read from the reply.
     */
    @Override
    public final String getAppInstanceId(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        Parcel reply = q0(data, 11);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final void setConsentParams(AppMetadata appMetadata, Bundle bundle) {
        // The bundle is written before the metadata, the reverse of the parameter order, so code
        // 19 carries the bundle first.
        Parcel data = D();
        K_2.c(data, bundle);
        K_2.c(data, appMetadata);
        r0(data, 19);
    }

    @Override
    public final void onAppBackground(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 26);
    }

    /**
     * The boolean is sent as an int after the three string slots: z = true writes 1 and false
     * writes 0. The reply for code 15 is read as a list of UserAttributeParcel.
     */
    @Override
    public final List getUserProperties(String str, String str2, String str3, boolean z) {
        Parcel data = D();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        ClassLoader classLoader = K_2.a;
        int i = 0;
        if (z) {
            i = 1;
        }
        data.writeInt(i);
        Parcel reply = q0(data, 15);
        ArrayList result = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * Same layout as getUserProperties but without the trailing flag. It uses code 17 and returns
     * ConditionalUserProperty entries.
     */
    @Override
    public final List getConditionalProperties(String str, String str2, String str3) {
        Parcel data = D();
        data.writeString((String) null);
        data.writeString(str2);
        data.writeString(str3);
        Parcel reply = q0(data, 17);
        ArrayList result = reply.createTypedArrayList(ConditionalUserProperty.CREATOR);
        reply.recycle();
        return result;
    }

    /**
     * The event is written before the metadata under code 1.
     */
    @Override
    public final void putEvent(Event event, AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, event);
        K_2.c(data, appMetadata);
        r0(data, 1);
    }

    /**
     * Code 21; the reply is read with BundleParcelable.CREATOR and cast before the reply is
     * recycled.
     */
    @Override
    public final BundleParcelable getAppInstanceIdParcel(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        Parcel reply = q0(data, 21);
        BundleParcelable bundleParcelable = (BundleParcelable) K_2.a(reply, BundleParcelable.CREATOR);
        reply.recycle();
        return bundleParcelable;
    }

    /**
     * Sends only plain values under code 10: the long first, then the three strings in parameter
     * order.
     */
    @Override
    public final void recordEventTimestamp(long j, String str, String str2, String str3) {
        Parcel data = D();
        data.writeLong(j);
        data.writeString(str);
        data.writeString(str2);
        data.writeString(str3);
        r0(data, 10);
    }

    @Override
    public final void onAppForeground(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 4);
    }

    /**
     * Metadata and bundle go through K_2.c while the listener goes through K_2.d. Code 31 receives
     * them in that order.
     */
    @Override
    public final void fetchAppParameters(AppMetadata appMetadata, Bundle bundle, EventListener eventListener) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        K_2.c(data, bundle);
        K_2.d(data, eventListener);
        r0(data, 31);
    }

    @Override
    public final void beginAppSession(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 25);
    }

    @Override
    public final void setUserPropertyListener(AppMetadata appMetadata, BatchRecord batchRecord) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        K_2.c(data, batchRecord);
        r0(data, 30);
    }

    @Override
    public final void endAppSession(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 27);
    }

    /**
     * Same pattern as fetchAppParameters: two values through K_2.c, then the listener through
     * K_2.d, under code 29.
     */
    @Override
    public final void uploadEventBatch(AppMetadata appMetadata, IntegerListParcelable integerListParcelable, RemoteEventListener remoteEventListener) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        K_2.c(data, integerListParcelable);
        K_2.d(data, remoteEventListener);
        r0(data, 29);
    }

    @Override
    public final void onAppPause(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 20);
    }

    /**
     * Unlike getUserProperties, the flag sits between the two strings and the metadata, e.g. true
     * writes 1. The reply for code 14 is read as UserAttributeParcel entries.
     */
    @Override
    public final List fetchUserProperties(String str, String str2, boolean z, AppMetadata appMetadata) {
        Parcel data = D();
        data.writeString(str);
        data.writeString(str2);
        ClassLoader classLoader = K_2.a;
        int i = z ? 1 : 0;
        data.writeInt(i);
        K_2.c(data, appMetadata);
        Parcel reply = q0(data, 14);
        ArrayList result = reply.createTypedArrayList(UserAttributeParcel.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void onAppResume(AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, appMetadata);
        r0(data, 6);
    }

    @Override
    public final void setUserProperty(UserAttributeParcel userAttributeParcel, AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, userAttributeParcel);
        K_2.c(data, appMetadata);
        r0(data, 2);
    }

    @Override
    public final void addConditionalProperty(ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata) {
        Parcel data = D();
        K_2.c(data, conditionalUserProperty);
        K_2.c(data, appMetadata);
        r0(data, 12);
    }

    /**
     * Code 9 sends the event before the string, and the result is the byte array read from the
     * reply.
     */
    @Override
    public final byte[] computeEventBytes(Event event, String str) {
        Parcel data = D();
        K_2.c(data, event);
        data.writeString(str);
        Parcel reply = q0(data, 9);
        byte[] result = reply.createByteArray();
        reply.recycle();
        return result;
    }
}
