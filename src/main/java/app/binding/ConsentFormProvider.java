package app.binding;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.consent_sdk.G_2;
import com.google.android.gms.internal.consent_sdk.L_2;
import com.google.android.gms.internal.consent_sdk.M4_2;
import com.google.android.gms.internal.consent_sdk.M_2;
import com.google.android.gms.internal.consent_sdk.N4_2;
import com.google.android.gms.internal.consent_sdk.Q4_2;
import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.r0_2;

/**
 * Holds eight providers as untyped Objects. Each is cast to its expected type only when a method
 * runs, so a wrong argument fails later with ClassCastException, not in the constructor.
 */
public final class ConsentFormProvider implements e2.a_2, N4_2 {
    public final Object applicationHolder;
    public final Object consentInfoProvider;
    public final Object formProvider;
    public final Object configProvider;
    public final Object adRequestProvider;
    public final Object adsProvider;
    public final Object sdkProvider;
    public final Object settingsProvider;

    public ConsentFormProvider(
            Object applicationHolder,
            Object consentInfoProvider,
            Object formProvider,
            Object configProvider,
            Object adRequestProvider,
            Object adsProvider,
            Object sdkProvider,
            Object settingsProvider) {
        this.applicationHolder = applicationHolder;
        this.consentInfoProvider = consentInfoProvider;
        this.formProvider = formProvider;
        this.configProvider = configProvider;
        this.adRequestProvider = adRequestProvider;
        this.adsProvider = adsProvider;
        this.sdkProvider = sdkProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Calls every provider again on each invocation, in the order shown, and returns a new Q4_2.
     * Results are not cached between calls.
     */
    @Override
    public final Q4_2 b() {
        // applicationHolder must be an I4.n_2 whose D field holds the Application.
        Application application =
                (Application) ((I4.n_2) this.applicationHolder).D;
        com.google.android.gms.internal.consent_sdk.c_2 consentInfo =
                (com.google.android.gms.internal.consent_sdk.c_2) ((M4_2) this.consentInfoProvider).b();
        // The Handler and L_2 both come from static fields of M_2, not from constructor arguments.
        Handler handler = M_2.a;
        r0_2.a(handler);
        L_2 listener = M_2.b;
        r0_2.a(listener);
        com.google.android.gms.internal.consent_sdk.j_2 formResult =
                (com.google.android.gms.internal.consent_sdk.j_2) ((M4_2) this.formProvider).b();
        com.google.android.gms.internal.consent_sdk.r_2 requestResult =
                (com.google.android.gms.internal.consent_sdk.r_2) ((M4_2) this.configProvider).b();
        L2.b_2 adRequest = ((bn) this.adRequestProvider).b();
        com.google.android.gms.internal.consent_sdk.B_2 adResult = ((jj) this.adsProvider).b();
        c0_2 settingsResult = (c0_2) ((M4_2) this.sdkProvider).b();
        G_2 configResult = (G_2) ((M4_2) this.settingsProvider).b();
        return new Q4_2(application, handler, listener, formResult, requestResult, adRequest, adResult, settingsResult, configResult);
    }

    /**
     * This casts applicationHolder to ConstraintLayout, while b() casts it to I4.n_2. Whichever
     * cast does not match the stored object throws ClassCastException.
     */
    @Override
    public final View d() {
        return (ConstraintLayout) this.applicationHolder;
    }
}
