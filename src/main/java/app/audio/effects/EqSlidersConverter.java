/*
 * Turns a stored eq_sliders string into a list of Integers, sending parse errors to Crashlytics
 * instead of throwing.
 */
package app.audio.effects;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the eq_sliders column, which BundleInsertAdapter writes as a JSON array of ints.
 */
public final class EqSlidersConverter {
    public final static ArrayList parseIntList(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        JSONArray jSONArray = null;
        // Malformed text leaves jSONArray null, so the result is an empty list; "abc" gives [].
        try {
            jSONArray = new JSONArray(value);
        } catch (JSONException e6) {
            FirebaseCrashlytics.getInstance().recordException(e6);
        }
        ArrayList arrayList2 = new ArrayList();
        if (jSONArray != null) {
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                // An element getInt cannot read becomes 0, so every later value keeps its index;
                // "[100,\"x\",-300]" gives [100, 0, -300].
                try {
                    arrayList2.add(Integer.valueOf(jSONArray.getInt(i)));
                } catch (JSONException e7) {
                    FirebaseCrashlytics.getInstance().recordException(e7);
                    arrayList2.add(0);
                }
            }
        }
        return arrayList2;
    }
}
