// Library internals (R8 merged them into AdRequestProvider); kept out of the build.
package app.binding;

import com.google.android.gms.internal.ads.Bs;
import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Ih;
import com.google.android.gms.internal.ads.Rp;
import com.google.android.gms.internal.ads.Tz;
import com.google.android.gms.internal.ads.kL;
import com.google.android.gms.internal.ads.mL;
import com.google.android.gms.internal.consent_sdk.G_2;
import com.google.android.gms.internal.consent_sdk.M4_2;
import com.google.android.gms.internal.consent_sdk.Q4_2;
import com.google.android.gms.internal.consent_sdk.S1_2;

/**
 * The ads and consent SDK side of AdRequestProvider: its SDK constructor and the provider
 * methods b(), f() and i(). The build keeps the view binding side (getRoot()).
 */
final class AdRequestProviderLibraryParts {
    // AdRequestProvider's four fields.
    Object adContainer;
    Object adListener;
    Object adRequest;
    Object adConfig;

    // AdRequestProvider's constructor for the ads SDK.
    public AdRequestProvider(Tz config, kL container, mL listener, Bs request) {
        // The constructor takes config, container, listener, request but stores them under these
        // names. f() casts each field back to the type it had here.
        this.adContainer = container;
        this.adListener = listener;
        this.adRequest = request;
        this.adConfig = config;
    }

    @Override
    public final Object b() {
        // Calls b() on the container, request and config fields and on the listener's
        // ConsentFormProvider. It then builds the S1_2 from the container, consent form and config
        // results.
        com.google.android.gms.internal.consent_sdk.j_2 containerProvider =
                (com.google.android.gms.internal.consent_sdk.j_2) ((M4_2) this.adContainer).b();
        Q4_2 consentForm = ((ConsentFormProvider) this.adListener).b();
        com.google.android.gms.internal.consent_sdk.r_2 requestProvider =
                (com.google.android.gms.internal.consent_sdk.r_2) ((M4_2) this.adRequest).b();
        G_2 configProvider = (G_2) ((M4_2) this.adConfig).b();
        return new S1_2(containerProvider, consentForm, configProvider);
    }

    @Override
    public final void f(Object target) {
        // The target gets the container and listener before either flagged block runs.
        Hp hp = (Hp) target;
        kL container = (kL) this.adContainer;
        hp.z0(container, (mL) this.adListener);
        Rp webView = hp.a0();
        // Each block below needs its boolean flag on and a non-null webView from a0(). Both flags
        // are read again on every call.
        if (((Boolean) T3.r_2.e.c.a(Ee.ob)).booleanValue()
                && webView != null) {
            Tz config = (Tz) this.adConfig;
            // The request goes out twice: first with config.i and config.j, then with config.i and
            // config.d.
            webView.w((Bs) this.adRequest, config.i, config.j);
            webView.x((Bs) this.adRequest, config.i, config.d);
        }
        if (((Boolean) T3.r_2.e.c.a(Ee.ne)).booleanValue()
                && webView != null) {
            View view = webView.D;
            // Only when this check on the view's context passes is c() called on "/logScionEvent".
            // b() then registers a new Ih for that path, built from the view's context and
            // container.w0.
            if (S3.s_2.C.y.a(view.getContext())) {
                webView.c("/logScionEvent");
                new HashMap<>();
                webView.b("/logScionEvent", new Ih(view.getContext(), container.w0));
            }
        }
    }

    @Override
    public final void i(Throwable throwable) {
    }
}
