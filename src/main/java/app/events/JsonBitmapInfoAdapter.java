package app.events;

import E0.b_2;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.JsonReader;

import app.settings.AppPrefs;
import com.wellevel.equalizer.MyApplication;
import com.google.android.gms.internal.consent_sdk.v3_2;

import java.io.IOException;

/**
 * b does the same for kind 0 as for any other kind; the other methods ignore kind.
 */
public final class JsonBitmapInfoAdapter implements x0.o_2.a_2, I0.y_2, X5.a_2.a_3, com.google.android.material.color.DynamicColors.Precondition, b2.g_2.e_2 {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public JsonBitmapInfoAdapter(int kind) {
        this.kind = kind;
    }

    public JsonBitmapInfoAdapter(b_2.a_2 eventTime) {
        this.kind = 0;
    }

    public JsonBitmapInfoAdapter(b_2.a_2 eventTime, boolean flag) {
        this.kind = 1;
    }

    public static int sizePlus(int value, int first, int second) {
        return v3_2.c(value) + first + second;
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        // apply writes in the background and reports no success or failure.
        editor.apply();
    }

    @Override
    public void a(b2.g_2.d_2 listener, b2.g_2 sink) {
        listener.c(sink);
    }

    @Override
    public void b(Object value) {
        int kind = this.kind;
        b_2 listener = (b_2) value;
        switch (kind) {
            case 0:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    /**
     * Reads one JSON object into W5.N_2. baseAddress, size and name are required, uuid is
     * optional, and unknown keys are skipped. With only name present the error reads "Missing
     * required properties: baseAddress size".
     */
    @Override
    public Object c(JsonReader reader) throws IOException {
        reader.beginObject();
        long baseAddress = 0L;
        long size = 0L;
        String name = null;
        String uuid = null;
        // Bit 1: baseAddress read, bit 2: size read.
        byte flags = 0;
        while (reader.hasNext()) {
            String key = reader.nextName();
            switch (key) {
                case "name":
                    name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    continue;
                case "size":
                    size = reader.nextLong();
                    flags |= 2;
                    continue;
                case "uuid":
                    {
                        // Flag 2 is Base64.NO_WRAP; the decoded bytes become the uuid text.
                        byte[] decoded = Base64.decode(reader.nextString(), 2);
                        uuid = new String(decoded, W5.f0_2.a);
                        continue;
                    }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    flags |= 1;
                    continue;
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // flags == 3 means both numeric fields were read, even if their value was 0.
        if (flags == 3 && name != null) {
            return new W5.N_2(baseAddress, size, name, uuid);
        }
        StringBuilder missingFields = new StringBuilder();
        if ((flags & 1) == 0) {
            missingFields.append(" baseAddress");
        }
        if ((flags & 2) == 0) {
            missingFields.append(" size");
        }
        if (name == null) {
            missingFields.append(" name");
        }
        throw new IllegalStateException(ValueHelper.concat("Missing required properties:", missingFields));
    }

    @Override
    public boolean shouldApplyDynamicColors(Activity activity, int theme) {
        int state = MyApplication.INITIAL_STATE;
        d7.j_2.f(activity, "<unused var>");
        SharedPreferences preferences = AppPrefs.prefs;
        // AppPrefs.mPref must be set before this runs; otherwise the call fails.
        if (preferences == null) {
            d7.j_2.l("mPref");
            throw null;
        }
        // An absent key counts as false.
        return preferences.getBoolean("j5k4l3m2n1o0p9q8r7s6", false);
    }

    /**
     * Both failure kinds become H0.d_2; the message carries data.length and length so a mismatch
     * between them shows up.
     */
    public Bitmap e(int length, byte[] data) throws H0.d_2 {
        try {
            return A0.c_2.a(length, data);
        } catch (u0.u_2 parseException) {
            throw new H0.d_2("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + length + ")", parseException);
        } catch (IOException e) {
            throw new H0.d_2(e);
        }
    }
}
