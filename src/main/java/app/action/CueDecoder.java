/*
 * Groups several unrelated conversions in one class, with type choosing what apply does. Type 1
 * reads every remaining row of a database cursor into a list of delivery contexts; any other type
 * rebuilds a subtitle cue from a Bundle, including its custom text spans. parse reads one JSON
 * object into a BuildIdInfo, and invoke tells a playback listener that the first frame was
 * rendered. The static helpers map a priority to a flag, compute a clamped scaled value and build
 * a log line. Only apply depends on type.
 */
package app.action;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.internal.ads.MC;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.events.ValueHelper;
import subtitles.SpanBundles;

public final class CueDecoder implements common.OperationBase.Operation, eventstore.EventDatabase.Decoder, json.JsonAdapterUtils.JsonTypeAdapter, functions.ValueProvider {
    /**
     * Selects the apply branch: 1 means cursor rows and every other value means a cue Bundle;
     * invoke and parse ignore it.
     */
    public final int type;

    public CueDecoder(int type) {
        this.type = type;
    }

    @Override
    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onFirstFrameRendered();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 1:
                Cursor cursor = (Cursor) obj;
                ArrayList messages = new ArrayList();
                // Walks the cursor from its current position to the end and never reads column 0.
                while (cursor.moveToNext()) {
                    String backendName = cursor.getString(1);
                    // A missing backend name aborts the whole read with NullPointerException, and
                    // the rows gathered so far are dropped.
                    if (backendName == null) {
                        throw new NullPointerException("Null backendName");
                    }
                    transport.DeliveryPriority priority = encoding.PriorityCodec.fromValue(cursor.getInt(2));
                    // Extras are optional: a null column stays null, and otherwise the text is
                    // Base64-decoded with default flags.
                    String encodedExtras = cursor.getString(3);
                    messages.add(new delivery.SimpleDeliveryContext(backendName, encodedExtras == null ? null : Base64.decode(encodedExtras, 0), priority));
                }
                return messages;
            default:
                Bundle bundle = (Bundle) obj;
                String textKey = subtitles.SubtitleCue.KEY_TEXT;
                subtitles.SubtitleCue.Builder builder = new subtitles.SubtitleCue.Builder();
                // Text is optional, and spans are applied only when text exists because they index
                // into it.
                CharSequence text = bundle.getCharSequence(subtitles.SubtitleCue.KEY_TEXT);
                if (text != null) {
                    builder.text = text;
                    ArrayList spanBundles = bundle.getParcelableArrayList(subtitles.SubtitleCue.KEY_CUSTOM_SPANS);
                    if (spanBundles != null) {
                        // Spans are set on a Spannable form of the text, which then replaces the
                        // plain text in the builder.
                        Spannable spannable = SpannableString.valueOf(text);
                        Iterator it = spanBundles.iterator();
                        while (it.hasNext()) {
                            Bundle spanBundle = (Bundle) it.next();
                            int start = spanBundle.getInt(SpanBundles.KEY_START);
                            int end = spanBundle.getInt(SpanBundles.KEY_END);
                            int flags = spanBundle.getInt(SpanBundles.KEY_FLAGS);
                            // A span bundle without a type reads as -1 and adds no span, like any
                            // type outside 1 to 4.
                            int spanType = spanBundle.getInt(SpanBundles.KEY_TYPE, -1);
                            BaseBundle extras = spanBundle.getBundle(SpanBundles.KEY_PARAMS);
                            // Type 1 adds a ruby span, 2 an emphasis span, 3 a
                            // horizontal-in-vertical span with no parameters and 4 a speaker span;
                            // start, end and flags are applied unchanged.
                            if (spanType != 1) {
                                if (spanType != 2) {
                                    if (spanType == 3) {
                                        spannable.setSpan(new subtitles.HorizontalInVerticalSpan(), start, end, flags);
                                    } else if (spanType == 4) {
                                        // getClass forces a NullPointerException when the params
                                        // bundle is absent, which types 1, 2 and 4 all need.
                                        extras.getClass();
                                        String speaker = extras.getString(subtitles.SpeakerSpan.KEY_NAME);
                                        // A params bundle without a speaker name also fails, here
                                        // through requireNonNull.
                                        Objects.requireNonNull(speaker);
                                        spannable.setSpan(new subtitles.SpeakerSpan(speaker), start, end, flags);
                                    }
                                } else {
                                    extras.getClass();
                                    spannable.setSpan(new subtitles.EmphasisSpan(extras.getInt(subtitles.EmphasisSpan.KEY_MARK_SHAPE), extras.getInt(subtitles.EmphasisSpan.KEY_MARK_FILL), extras.getInt(subtitles.EmphasisSpan.KEY_POSITION)), start, end, flags);
                                }
                            } else {
                                extras.getClass();
                                String rubyText = extras.getString(subtitles.RubyTextSpan.KEY_TEXT);
                                Objects.requireNonNull(rubyText);
                                spannable.setSpan(new subtitles.RubyTextSpan(rubyText, extras.getInt(subtitles.RubyTextSpan.KEY_POSITION)), start, end, flags);
                            }
                        }
                        builder.text = spannable;
                    }
                }
                // Alignments are read as Serializable values and override the builder defaults
                // only when present.
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(subtitles.SubtitleCue.KEY_TEXT_ALIGNMENT);
                if (alignment != null) {
                    builder.textAlignment = alignment;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(subtitles.SubtitleCue.KEY_MULTI_ROW_ALIGNMENT);
                if (alignment2 != null) {
                    builder.multiRowAlignment = alignment2;
                }
                // A parcelled Bitmap takes precedence; encoded bytes are decoded only when it is
                // missing, and a failed decode leaves the builder's bitmap null.
                Bitmap bitmap = (Bitmap) bundle.getParcelable(subtitles.SubtitleCue.KEY_BITMAP);
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                } else {
                    byte[] bitmapBytes = bundle.getByteArray(subtitles.SubtitleCue.KEY_BITMAP_BYTES);
                    if (bitmapBytes != null) {
                        builder.bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
                    }
                }
                String lineKey = subtitles.SubtitleCue.KEY_LINE;
                // Line and line type are applied only as a pair, so a bundle with just one of the
                // two keys leaves both at the builder defaults.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = subtitles.SubtitleCue.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        float line = bundle.getFloat(lineKey);
                        int lineType = bundle.getInt(lineTypeKey);
                        builder.line = line;
                        builder.lineType = lineType;
                    }
                }
                String lineAnchorKey = subtitles.SubtitleCue.KEY_LINE_ANCHOR;
                if (bundle.containsKey(lineAnchorKey)) {
                    builder.lineAnchor = bundle.getInt(lineAnchorKey);
                }
                String positionKey = subtitles.SubtitleCue.KEY_POSITION;
                if (bundle.containsKey(positionKey)) {
                    builder.position = bundle.getFloat(positionKey);
                }
                String positionAnchorKey = subtitles.SubtitleCue.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(positionAnchorKey)) {
                    builder.positionAnchor = bundle.getInt(positionAnchorKey);
                }
                // Text size follows the same rule: both the size and the size type must be
                // present.
                String textSizeKey = subtitles.SubtitleCue.KEY_TEXT_SIZE;
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = subtitles.SubtitleCue.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        float textSize = bundle.getFloat(textSizeKey);
                        int textSizeType = bundle.getInt(textSizeTypeKey);
                        builder.textSize = textSize;
                        builder.textSizeType = textSizeType;
                    }
                }
                String sizeKey = subtitles.SubtitleCue.KEY_SIZE;
                if (bundle.containsKey(sizeKey)) {
                    builder.size = bundle.getFloat(sizeKey);
                }
                String bitmapHeightKey = subtitles.SubtitleCue.KEY_BITMAP_HEIGHT;
                if (bundle.containsKey(bitmapHeightKey)) {
                    builder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
                }
                String windowColorKey = subtitles.SubtitleCue.KEY_WINDOW_COLOR;
                // Order matters here: a color sets windowColorSet to true, but the check below
                // clears it unless KEY_WINDOW_COLOR_SET is stored as true, e.g. a bundle with only
                // the color keeps the color value but ends with windowColorSet false.
                if (bundle.containsKey(windowColorKey)) {
                    builder.windowColor = bundle.getInt(windowColorKey);
                    builder.windowColorSet = true;
                }
                if (!bundle.getBoolean(subtitles.SubtitleCue.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false;
                }
                String verticalTypeKey = subtitles.SubtitleCue.KEY_VERTICAL_TYPE;
                if (bundle.containsKey(verticalTypeKey)) {
                    builder.verticalType = bundle.getInt(verticalTypeKey);
                }
                String shearDegreesKey = subtitles.SubtitleCue.KEY_SHEAR_DEGREES;
                if (bundle.containsKey(shearDegreesKey)) {
                    builder.shearDegrees = bundle.getFloat(shearDegreesKey);
                }
                return builder.build();
        }
    }

    /**
     * Maps priority 1 to 0, 2 to 1 and 3 to 1000; any other value reaches throw null, which raises
     * NullPointerException.
     */
    public static int toBackendFlag(int priority) {
        if (priority != 1) {
            if (priority != 2) {
                if (priority == 3) {
                    return 1000;
                }
                throw null;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public Object parse(JsonReader reader) throws IOException {
        // Expects the reader at the start of an object and leaves it just after the matching end.
        reader.beginObject();
        String arch = null;
        String libraryName = null;
        String buildId = null;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // getClass turns a null name into a NullPointerException before the string switch
            // runs.
            name.getClass();
            switch (name) {
                case "libraryName":
                    libraryName = reader.nextString();
                    if (libraryName == null) {
                        throw new NullPointerException("Null libraryName");
                    }
                    continue;
                case "arch":
                    arch = reader.nextString();
                    if (arch == null) {
                        throw new NullPointerException("Null arch");
                    }
                    continue;
                case "buildId":
                    buildId = reader.nextString();
                    if (buildId == null) {
                        throw new NullPointerException("Null buildId");
                    }
                    continue;
                // Unknown names are skipped together with their values, so extra fields are
                // tolerated.
                default:
                    reader.skipValue();
                    continue;
            }
        }
        reader.endObject();
        // All three fields are required: each missing one is appended with a leading space in the
        // order arch, libraryName, buildId, e.g. " arch buildId" when only libraryName was read.
        if (arch == null || libraryName == null || buildId == null) {
            StringBuilder missing = new StringBuilder();
            if (arch == null) {
                missing.append(" arch");
            }
            if (libraryName == null) {
                missing.append(" libraryName");
            }
            if (buildId == null) {
                missing.append(" buildId");
            }
            throw new IllegalStateException(ValueHelper.concatBuilder("Missing required properties:", missing));
        }
        return new nativelibs.BuildIdInfo(arch, libraryName, buildId);
    }

    /**
     * Computes scale * alpha / priority + offset with integer division and floors the result at
     * minimum, e.g. alpha 3, scale 10, priority 4, offset 1 gives 30 / 4 = 7, plus 1 = 8; a
     * priority of 0 throws ArithmeticException, and a product beyond int range wraps around.
     */
    public static int scaleClamp(int alpha, int scale, int priority, int offset, int minimum) {
        return Math.max((scale * alpha) / priority + offset, minimum);
    }

    /**
     * length only sets the builder's initial capacity; the text passed on is value followed by
     * length2 in decimal, e.g. "count=" and 5 give "count=5", and it is handed with prefix to
     * MC.c.
     */
    public static void logWithPrefix(int length, int length2, String value, String prefix) {
        StringBuilder builder = new StringBuilder(length);
        builder.append(value);
        builder.append(length2);
        MC.c(prefix, builder.toString());
    }
}
