/*
 * Builds ad clients and answers a few callback interfaces, with `kind` choosing the behaviour of
 * `apply`. `createClient` returns an `IM` only when `NM.a()` is true and the format's flag is on,
 * and otherwise an `aN`. `createConfiguredClient` builds on `createClient` and sets up only the
 * `IM` case. The remaining members are string helpers, a device-type probe based on
 * package-manager features, and a percentage formatter.
 */
package app.events;

import E0.b_2;
import E0.c_2;

import T3.F1_2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.HM;
import com.google.android.gms.internal.ads.IM;
import com.google.android.gms.internal.ads.NM;
import com.google.android.gms.internal.ads.aN;
import com.google.android.gms.internal.ads.qf;
import com.google.android.gms.internal.ads.ue;
import com.google.android.gms.internal.ads.ye;

import java.util.regex.Pattern;

public final class AdClientFactory implements x0.o_2.a_2, s6.f_2.a_2, y5.d_2, b2.g_2.e_2, m5.e_2 {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public AdClientFactory(int kind) {
        this.kind = kind;
    }

    /**
     * The arguments are ignored and `kind` is fixed at 0.
     */
    public AdClientFactory(b_2.a_2 eventTime, int value) {
        this.kind = 0;
    }

    public static String appendInt(int value, String prefix) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * Calls `x0.B_2.C` once per argument, in argument order.
     */
    public static void callEach(int first, int second, int third, int fourth, int fifth) {
        x0.B_2.C(first);
        x0.B_2.C(second);
        x0.B_2.C(third);
        x0.B_2.C(fourth);
        x0.B_2.C(fifth);
    }

    // Returns an IM client only when the flag for the given format is enabled.
    public static HM createClient(Context context, int format) {
        // The label lets an unmapped format jump straight to the `aN` fallback without reading any
        // flag.
        check: {
            if (NM.a()) {
                // Formats are shifted down by 2 before lookup. For example, format 4 gives offset
                // 2 and reads `qf.c`, format 7 gives offset 5 and reads `qf.b`, formats 22 and 23
                // read `qf.e`, and format 112 reads `Ee.Z9` through `T3.r_2.e.c.a`.
                int offset = format - 2;
                boolean enabled;
                if (offset != 20 && offset != 21) {
                    if (offset != 110) {
                        switch (offset) {
                            case 2:
                            case 3:
                            case 6:
                            case 7:
                            case 8:
                                enabled = (Boolean) qf.c.f();
                                break;
                            case 4:
                            case 9:
                            case 10:
                            case 11:
                            case 12:
                            case 13:
                                enabled = (Boolean) qf.d.f();
                                break;
                            case 5:
                                enabled = (Boolean) qf.b.f();
                                break;
                            default:
                                // Offsets outside the listed cases leave the block, so they get
                                // `aN` exactly as a disabled flag would.
                                break check;
                        }
                    } else {
                        ue flag = Ee.Z9;
                        enabled = (Boolean) T3.r_2.e.c.a(flag);
                    }
                } else {
                    enabled = (Boolean) qf.e.f();
                }
                if (enabled) {
                    return new IM(context, format);
                }
            }
        }
        // Reached when `NM.a()` is false, the format is unmapped, or its flag is off.
        return new aN();
    }

    /**
     * Only an `IM` result is configured, by calling `a`, then `h(code)`, then `v` with data
     * derived from the request. An `aN` is returned untouched.
     */
    public static HM createConfiguredClient(Context context, int format, int code, F1_2 request) {
        HM client = createClient(context, format);
        if (client instanceof IM) {
            client.a();
            client.h(code);
            client.v(e4.K_2.c(request.P_2));
            String value = request.S;
            boolean matches;
            // A null or empty `value` never reaches `z`. Otherwise `Pattern.matches` needs the
            // whole string to match the pattern held in flag `R9`, not just part of it.
            if (TextUtils.isEmpty(value)) {
                matches = false;
            } else {
                ye patternFlag = Ee.R9;
                matches = Pattern.matches((String) T3.r_2.e.c.a(patternFlag), value);
            }
            if (matches) {
                client.z(value);
            }
        }
        return client;
    }

    @Override
    public void a(b2.g_2.d_2 listener, b2.g_2 sink) {
        listener.e();
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 2:
                return z5.u_2.u(z5.A_2.b(((K0.t_2) value).n().b, new c_2(3)));
            default:
                return (l1.k) value;
        }
    }

    /**
     * Only casts the value, so a non-`b_2` value throws `ClassCastException` and null throws
     * `NullPointerException`.
     */
    @Override
    public void b(Object value) {
        ((b_2) value).getClass();
    }

    @Override
    public String d(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
                : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
                : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded"
                : "";
    }

    /**
     * The value is formatted by `EqualizerUtils.formatPercentage`, and `sharedState` is read
     * before that.
     */
    @Override
    public String e(float value) {
        int state = MainActivity.sharedState;
        return EqualizerUtils.formatPercentage(value);
    }
}
