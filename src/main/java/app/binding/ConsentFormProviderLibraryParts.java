// Library internals (R8 merged them into ConsentFormProvider); kept out of the build.
package app.binding;

import com.google.android.gms.internal.ads.bn;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.consent_sdk.G_2;
import com.google.android.gms.internal.consent_sdk.L_2;
import com.google.android.gms.internal.consent_sdk.M4_2;
import com.google.android.gms.internal.consent_sdk.M_2;
import com.google.android.gms.internal.consent_sdk.Q4_2;
import com.google.android.gms.internal.consent_sdk.c0_2;
import com.google.android.gms.internal.consent_sdk.r0_2;

/**
 * The consent SDK side of ConsentFormProvider: the provider method b(). The build keeps the
 * view binding side (getRoot()).
 */
final class ConsentFormProviderLibraryParts {
    // ConsentFormProvider's eight fields under their first names (the build names them root,
    // logo, languageButton, continueButton, footer, body, title and subtitle).
    Object applicationHolder;
    Object consentInfoProvider;
    Object formProvider;
    Object configProvider;
    Object adRequestProvider;
    Object adsProvider;
    Object sdkProvider;
    Object settingsProvider;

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
}
