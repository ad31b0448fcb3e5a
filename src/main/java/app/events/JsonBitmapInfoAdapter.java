/*
 * Implements unrelated callbacks behind a `kind` field. These are a media3 listener event that
 * only casts its listener, a JSON reader that builds a crash-report `BinaryImage`, a
 * dynamic-colors precondition read from stored preferences, and a `BitmapFactory` decoder. Static
 * helpers build strings and write a boolean preference.
 */
package app.events;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.BitmapUtil;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.image.BitmapFactoryImageDecoder;
import androidx.media3.exoplayer.image.ImageDecoderException;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.JsonReader;

import app.settings.AppPrefs;
import com.wellevel.equalizer.MyApplication;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class JsonBitmapInfoAdapter implements ListenerSet.Event, BitmapFactoryImageDecoder.BitmapDecoder, com.google.android.material.color.DynamicColors.Precondition {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public JsonBitmapInfoAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * The event time is ignored; this constructor only fixes `kind` at 0, and the next one fixes
     * it at 1.
     */
    public JsonBitmapInfoAdapter(AnalyticsListener.EventTime eventTime) {
        this.kind = 0;
    }

    public JsonBitmapInfoAdapter(AnalyticsListener.EventTime eventTime, boolean flag) {
        this.kind = 1;
    }

    public static StringBuilder newBuilder(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * `apply` updates the in-memory preferences at once and writes to disk in the background
     * without reporting failure.
     */
    public static void putBooleanPref(SharedPreferences preferences, String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    @Override
    public void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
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
     * Reads one JSON object into a crash report BinaryImage. baseAddress, size and name are required, uuid is
     * optional, and unknown keys are skipped. With only name present the error reads "Missing
     * required properties: baseAddress size".
     */
    public Object c(JsonReader reader) throws IOException {
        // The reader must be positioned at the start of an object, or `beginObject` throws.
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
                        // Flag 2 is `Base64.NO_WRAP`. The decoded bytes are read as UTF-8, and
                        // input that is not Base64 throws `IllegalArgumentException`.
                        byte[] decoded = Base64.decode(reader.nextString(), 2);
                        uuid = new String(decoded, StandardCharsets.UTF_8);
                        continue;
                    }
                case "baseAddress":
                    baseAddress = reader.nextLong();
                    flags |= 1;
                    continue;
                default:
                    // Unknown keys are skipped whole, including nested objects or arrays.
                    reader.skipValue();
                    continue;
            }
        }
        // Consumes the closing brace so the reader is left just after this object.
        reader.endObject();
        // Both bits must be set and a name present. `uuid` may still be null here.
        if (flags == 3 && name != null) {
            return CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder().setBaseAddress(baseAddress).setSize(size).setName(name).setUuid(uuid).build();
        }
        // Missing names are listed in the fixed order baseAddress, size, name, each with a leading
        // space. For example, input carrying only size gives "Missing required properties:
        // baseAddress name".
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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "<unused var>");
        SharedPreferences preferences = AppPrefs.prefs;
        // AppPrefs.prefs must be set before this runs; otherwise the call fails.
        if (preferences == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        return preferences.getBoolean("j5k4l3m2n1o0p9q8r7s6", false);
    }

    /**
     * Both failure kinds become ImageDecoderException; the message carries data.length and length so a mismatch
     * between them shows up.
     */
    public Bitmap decode(byte[] data, int length) throws ImageDecoderException {
        try {
            // Decodes with null options, so `BitmapUtil` applies no extra decode settings.
            return BitmapUtil.decode(data, length, null);
        } catch (androidx.media3.common.ParserException parseException) {
            // `ParserException` must be caught before `IOException`, since it is a subclass and
            // would otherwise be swallowed by the wider catch. For example, 100 bytes with length
            // 80 gives "(data.length = 100, input length = 80)".
            throw new ImageDecoderException("Could not decode image data with BitmapFactory. (data.length = " + data.length
                    + ", input length = " + length + ")", parseException);
        } catch (IOException e) {
            // Other I/O failures are wrapped without an added message.
            throw new ImageDecoderException(e);
        }
    }
}
