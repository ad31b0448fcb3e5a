// Library internals (R8 merged them into CompositeCallback); kept out of the build.
package app.action;

import android.os.Parcel;

import com.google.android.gms.internal.ads.wb;

/**
 * The library parts of CompositeCallback: a Mobile Ads parcel reader, ExoPlayer's analytics
 * collector factory and a Remote Config task continuation. They have no public equivalent and were
 * removed from CompositeCallback.
 */
final class CompositeCallbackLibraryParts {
    public static w4.a_2 readOmidSession(Parcel parcel, Parcel parcel2) {
        w4.a_2 session = w4.a_2.a_3.q0(parcel.readStrongBinder());
        wb.f(parcel2);
        return session;
    }

    @Override // y5.d_2
    public Object apply(Object obj) {
        return new E0.C_2((x0.d_2) obj);
    }

    @Override // I4.h_2
    public I4.i_2 h(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2 configContainer = (com.google.firebase.remoteconfig.internal.b_2) obj;
        return I4.l_2.e(null);
    }
}
