/*
 * Parses one crash thread from a JSON object into a CrashThread. Name, importance and frames are
 * required, unknown fields are skipped, and frames are read as a list through SdkInfoHelper. The
 * class also serves as a dispatcher that attaches a sink to a target, and holds small static
 * helpers that concatenate strings and longs or combine hashes.
 */
package app.ui;

import android.util.JsonReader;

import app.events.EventRecord;
import app.events.SdkInfoHelper;
import app.events.ValueHelper;

import com.google.android.gms.internal.measurement.w3_2;

import crash.CrashThread;

import java.io.IOException;
import java.util.List;

import json.JsonAdapterUtils;

import mediautil.OperationBase;

import sink.EventSink;

public final class CrashThreadJsonAdapter implements OperationBase.Operation, JsonAdapterUtils.ObjectParser, EventSink.Dispatcher {
    @Override
    public void dispatch(EventSink.Target target, EventSink eventSink) {
        target.attach(eventSink);
    }

    @Override
    public final void invoke(Object obj) {
        ((EventRecord) obj).getClass();
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Bit 1 of flags records that importance was seen, since an int has no null to mark
        // absence; name and frames use null for that.
        int importance = 0;
        byte flags = 0;
        String name = null;
        List frames = null;
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String fieldName;
            fieldName = jsonReader.nextName();
            switch (fieldName) {
                case "name":
                    name = jsonReader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    importance = jsonReader.nextInt();
                    flags = (byte) (flags | 1);
                    break;
                case "frames":
                    frames = JsonAdapterUtils.readList(jsonReader, new SdkInfoHelper());
                    if (frames == null) {
                        throw new NullPointerException("Null frames");
                    }
                    break;
                default:
                    // Unknown fields are skipped, so extra keys do not stop the parse.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // All three fields must be present, in any order within the object.
        if (flags == 1 && name != null && frames != null) {
            return new CrashThread(importance, name, frames);
        }
        // Lists every missing field; for example, an object with only name fills the builder with
        // " importance frames".
        StringBuilder sb2 = new StringBuilder();
        if (name == null) {
            sb2.append(" name");
        }
        if ((flags & 1) == 0) {
            sb2.append(" importance");
        }
        if (frames == null) {
            sb2.append(" frames");
        }
        throw new IllegalStateException(ValueHelper.concatBuilder("Missing required properties:", sb2));
    }

    public static int combineHashes(int importance, int hash1, int hash2) {
        // Adds hash1 and hash2 to w3_2.p(importance); int addition wraps on overflow.
        return w3_2.p(importance) + hash1 + hash2;
    }

    public static String concatWithLong(String str, long value) {
        // For example, ("id", 42) gives "id42".
        return new StringBuilder(str).append(value).toString();
    }

    public static String concatStrings(String str1, String str2) {
        return new StringBuilder(str1).append(str2).toString();
    }

    public static String concatThreeStrings(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }

    /**
     * Appends to the caller's builder, so sb2 itself is changed as well as returned as a string.
     */
    public static String appendLongAndString(StringBuilder sb2, long value, String str) {
        sb2.append(value);
        sb2.append(str);
        return sb2.toString();
    }
}
