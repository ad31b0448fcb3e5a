/*
 * Sends named Firebase Analytics events with up to two string parameters, and catches any
 * exception thrown while logging so it does not reach the caller.
 */
package app.settings;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.Pair;

// ---------------------------------------------------------------------------
// AnalyticsLogger – Firebase analytics events
// ---------------------------------------------------------------------------

public final class AnalyticsLogger {
    public static void logEvent(String event) {
        logEvent(event, null, null, 6);
    }

    public static void logEvent(String event, Pair param1) {
        logEvent(event, param1, null, 4);
    }

    /**
     * Bits in flag drop parameters: bit 2 discards param1 and bit 4 discards param2. The
     * one-argument overload passes 6, dropping both. The two-argument overload passes 4, so param1
     * is kept and param2 is dropped.
     */
    public static void logEvent(String event, Pair param1, Pair param2, int flag) {
        if ((flag & 2) != 0) {
            param1 = null;
        }
        if ((flag & 4) != 0) {
            param2 = null;
        }
        try {
            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
            Bundle bundle = new Bundle();
            if (param1 != null) {
                // Both pair components are cast to String. A pair holding any other type throws
                // ClassCastException, the catch below absorbs it, and the event is not logged.
                bundle.putString((String) param1.getFirst(), (String) param1.getSecond());
            }
            if (param2 != null) {
                bundle.putString((String) param2.getFirst(), (String) param2.getSecond());
            }

            analytics.logEvent(event, bundle);
        } catch (Exception ignored) {
        }
    }
}
