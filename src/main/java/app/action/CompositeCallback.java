package app.action;

import android.os.Parcel;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.gms.internal.ads.wb;
import com.google.android.material.textfield.TextInputLayout;

/**
 * switching_field matters only to b; the other interface methods ignore it.
 */
public final class CompositeCallback implements y5.d_2, x0.o_2.a_2, m5.e_2, TextInputLayout.e_2, I4.h_2 {
    public final int switching_field;

    public CompositeCallback(int i) {
        this.switching_field = i;
    }

    /**
     * The arguments are not kept; only case 1 is recorded.
     */
    public CompositeCallback(E0.b_2.a_2 event, String text, long value, long otherValue) {
        this.switching_field = 1;
    }

    /**
     * The arguments are not kept; only case 2 is recorded.
     */
    public CompositeCallback(E0.b_2.a_2 event, u0.r_2 item) {
        this.switching_field = 2;
    }

    public static String describeBeginState(int i) {
        if (i == 1) {
            return "beginToRender";
        }
        if (i == 2) {
            return "definedByJavascript";
        }
        if (i == 3) {
            return "onePixel";
        }
        if (i == 4) {
            return "unspecified";
        }
        // Any value outside 1 to 4 throws NullPointerException.
        throw null;
    }

    public static w4.a_2 readOmidSession(Parcel parcel, Parcel parcel2) {
        w4.a_2 session = w4.a_2.a_3.q0(parcel.readStrongBinder());
        wb.f(parcel2);
        return session;
    }

    @Override // y5.d_2
    public Object apply(Object obj) {
        return new E0.C_2((x0.d_2) obj);
    }

    @Override // x0.o_2.a_2
    public void b(Object obj) {
        E0.b_2 listener = (E0.b_2) obj;
        // Both branches only call getClass, which throws if listener is null.
        switch (this.switching_field) {
            case 1:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public String e(float f) {
        int i = MainActivity.w0;
        return F4.N_2.r(f * 100) + "%";
    }

    @Override // I4.h_2
    public I4.i_2 h(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2 configContainer = (com.google.firebase.remoteconfig.internal.b_2) obj;
        return I4.l_2.e(null);
    }
}
