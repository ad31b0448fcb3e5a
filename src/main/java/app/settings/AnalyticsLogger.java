package app.settings;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.J0_2;
import com.google.android.gms.internal.measurement.V0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import O6.Pair;

// ---------------------------------------------------------------------------
// AnalyticsLogger – Firebase analytics events
// ---------------------------------------------------------------------------

public final class AnalyticsLogger {
    /**
     * flag is a bit mask: bit 2 drops param1 and bit 4 drops param2. For example, 254 (binary
     * 11111110) sets both bits, so only the event name is sent.
     */
    public static void logEvent(String event, Pair param1, Pair param2, int flag) {
        if ((flag & 2) != 0) {
            param1 = null;
        }
        if ((flag & 4) != 0) {
            param2 = null;
        }
        // Any error below is caught and dropped, so logging never throws to callers and a failed
        // event is simply lost.
        try {
            FirebaseAnalytics analytics = L5.a_2.a();
            Bundle bundle = new Bundle();
            if (param1 != null) {
                // Both parts of each Pair must be Strings; any other type throws
                // ClassCastException, which the catch drops.
                bundle.putString((String) param1.first, (String) param1.second);
            }
            if (param2 != null) {
                bundle.putString((String) param2.first, (String) param2.second);
            }

            V0_2 measurementClient = analytics.a;
            measurementClient.b(new J0_2(measurementClient, null, event, bundle, false));
        } catch (Exception ignored) {
        }
    }
}
