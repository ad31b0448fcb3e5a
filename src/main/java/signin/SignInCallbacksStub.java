/*
 * Callback object that routes sign-in results and connection events into a SessionManager and a
 * G4.f_2 client. The constructor does not set sessionManager or signInClient, so both must be
 * assigned before D, onConnectionSuspended or connect run. It attaches itself under the
 * ISignInCallbacks descriptor.
 */
package signin;

import android.content.Context;

import java.util.Set;

public final class SignInCallbacksStub extends H4.d_2 implements o4.d_2.a_2, o4.d_2.b_2 {
    public static final G4.b_2 DEFAULT_OPTIONS = G4.e_2.a;

    public final Context context;
    public final A4.i_2 settings;
    public final q4.c_2 clientSettings;
    public G4.f_2 signInClient;
    public SessionManager sessionManager;
    public final Set scopes;
    public final G4.b_2 clientMode;

    public SignInCallbacksStub(Context context, A4.i_2 settings, q4.c_2 clientSettings) {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
        this.context = context;
        this.settings = settings;
        this.clientSettings = clientSettings;
        // Scopes are read once from clientSettings.b, and clientMode is always DEFAULT_OPTIONS.
        scopes = clientSettings.b;
        clientMode = DEFAULT_OPTIONS;
    }

    @Override
    public final void D(n4.b_2 connectionResult) {
        sessionManager.onSignInFailed(connectionResult);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        SessionManager manager = sessionManager;
        // Finds the listener registered for this session's apiKey; if there is none, the
        // suspension is ignored.
        OpenSpotifyListener disconnecting = (OpenSpotifyListener) manager.clientManager.connections.get(manager.apiKey);
        if (disconnecting != null) {
            // With failOnSuspension set, the suspension becomes a failure with n4.b_2(17, null,
            // null) instead of passing the cause on.
            if(disconnecting.failOnSuspension)
                disconnecting.onConnectionFailed(new n4.b_2(17, null, null));
            else
                disconnecting.onConnectionSuspended(cause);
        }
    }

    @Override
    public final void connect() {
        signInClient.h(this);
    }
}
