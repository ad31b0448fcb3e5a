/*
 * Groups unrelated static helpers: argument checks, clamping, corner-shape choice, one-step SQL
 * execution, parent-elevation tracking for shape backgrounds, typed Bundle reads and writes, and
 * UTF-8 multi-byte decoding. It also serves as a Supplier whose type, fixed at construction, picks
 * which flag value get returns. The static helpers share no state. Each decode helper validates
 * its bytes against the UTF-8 range rules and writes into a caller-supplied char array at the
 * given index.
 */
package app.measurement;

import android.database.SQLException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.internal.measurement.Z5_2;
import com.google.android.gms.internal.measurement.i5;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.play_billing.f2_2;

import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import app.events.AdClientFactory;
import app.events.TextBuilder;
import app.text.regex.Strings;
import compat.ViewAnimator;
import compat.ViewHelper;
import db.SqliteConnection;
import db.SqliteStatement;
import elevation.OverlayProvider;
import shape.CutCorner;
import shape.ElevatedShapeDrawable;
import shape.RoundCorner;

public final class DeviceUtils implements Supplier {
    public final int type;

    public DeviceUtils(int type) {
        this.type = type;
    }

    /**
     * Checks only elements[0] to elements[index-1], so an index of 0 checks nothing. An index
     * larger than the array length ends in ArrayIndexOutOfBoundsException unless a null is met
     * first.
     */
    public static void checkNotNullElements(int index, Object[] elements) {
        for (int i = 0; i < index; i++) {
            if (elements[i] == null) {
                throw new NullPointerException(AdClientFactory.concatWithInt(i, "at index "));
            }
        }
    }

    /**
     * Below the range it returns min and above it returns max; if min is greater than max, a value
     * below min still gets min. A NaN value makes both comparisons false and comes back unchanged.
     */
    public static float clampFloat(float value, float min, float max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Same rule as clampFloat for ints, e.g. clampInt(15, 0, 10) gives 10 and clampInt(-3, 0, 10)
     * gives 0.
     */
    public static int clampInt(int value, int min, int max) {
        return value < min ? min : value > max ? max : value;
    }

    /**
     * Kind 1 gives a CutCorner; kind 0 and every other kind give a RoundCorner.
     */
    public static ValueProvider createProvider(int kind) {
        if (kind != 0) {
            if (kind != 1) {
                return new RoundCorner();
            }
            return new CutCorner();
        }
        return new RoundCorner();
    }

    /**
     * Prepares sql and advances it by exactly one step. The statement is then handed to
     * StatementCloser.closeWith, together with the throwable if step failed or null if it did not.
     */
    public static final void executeSql(SqliteConnection connection, String sql) {
        d7.j_2.f(connection, "<this>");
        d7.j_2.f(sql, "sql");
        SqliteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } catch (Throwable th) {
            try {
                // Rethrowing inside this try makes the finally block pass that same throwable to
                // closeWith before it propagates to the caller.
                throw th;
            } finally {
                StatementCloser.closeWith(statement, th);
            }
        }
        StatementCloser.closeWith(statement, (Throwable) null);
    }

    public static void updateElevation(View view, ElevatedShapeDrawable drawable) {
        OverlayProvider overlayProvider = drawable.state.overlayProvider;
        // Nothing happens unless the drawable's state carries an overlay provider that is enabled.
        if (overlayProvider != null && overlayProvider.enabled) {
            float totalElevation = 0.0f;
            // Sums the elevation of every ancestor that is a View and stops at the first parent
            // that is not, e.g. ancestors at 2f and 4f give 6f.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View ancestor = (View) parent;
                // Touches the view helper so it is initialised before use.
                WeakHashMap<View, ViewAnimator> animators = ViewHelper.animators;
                totalElevation += ViewHelper.Impl.getElevation(ancestor);
            }
            ElevatedShapeDrawable.State state = drawable.state;
            // onElevationChanged is called only when the sum differs from the stored value, so a
            // repeat call on an unchanged hierarchy does not call it again.
            if (state.parentElevation != totalElevation) {
                state.parentElevation = totalElevation;
                drawable.onElevationChanged();
            }
        }
    }

    /**
     * Only a background that is an ElevatedShapeDrawable is updated; any other background, or
     * none, is ignored.
     */
    public static void updateGroupElevation(ViewGroup viewGroup) {
        Drawable background = viewGroup.getBackground();
        if (background instanceof ElevatedShapeDrawable) {
            updateElevation(viewGroup, (ElevatedShapeDrawable) background);
        }
    }

    /**
     * Always throws. Code 5 with message "busy" gives "Error code: 5, message: busy", while a null
     * message leaves just "Error code: 5".
     */
    public static final void throwSqlError(int code, String message) {
        StringBuilder builder = new StringBuilder();
        builder.append("Error code: " + code);
        if (message != null) {
            builder.append(", message: ".concat(message));
        }
        String text = builder.toString();
        throw new SQLException(text);
    }

    /**
     * Returns defaultValue when the key is missing or maps to null. Otherwise the stored value
     * must be an instance of type or of a subtype, per isAssignableFrom; e.g. a Long stored under
     * a key requested as String throws IllegalStateException naming both class names.
     */
    public static Object getBundleValue(Bundle bundle, String key, Class type, Object defaultValue) {
        Object value = bundle.get(key);
        if (value == null) {
            return defaultValue;
        }
        if (!type.isAssignableFrom(value.getClass())) {
            String expectedName = type.getCanonicalName();
            String actualName = value.getClass().getCanonicalName();
            String message = TextBuilder.appendAndBuild(new StringBuilder("Invalid conditional user property field type. '").append(key)
                    .append("' expected [").append(expectedName).append("] but was ["), actualName, "]");
            throw new IllegalStateException(message);
        }
        return value;
    }

    // Decodes a four-byte UTF-8 sequence into a surrogate pair.
    public static void decodeFourBytes(byte b1, byte b2, byte b3, byte b4, char[] out, int index) throws f2_2 {
        // All three trailing bytes must be continuation bytes. The shifted sum of b1 and b2 is
        // non-zero exactly when the pair starts a code point below U+10000 (e.g. F0 80) or above
        // U+10FFFF (e.g. F4 90 or a lead above F4).
        if (isNotTrailingByte(b2) || b2 + 112 + (b1 << 28) >> 30 != 0 || isNotTrailingByte(b3) || isNotTrailingByte(b4)) {
            throw new f2_2("Protocol message had invalid UTF-8.", 0);
        }
        // Takes three bits from the lead byte and six from each trailing byte, so F0 9F 98 80
        // gives 0x1F600.
        int codePoint = (b1 & 7) << 18 | (b2 & 0x3f) << 12 | (b3 & 0x3f) << 6 | b4 & 0x3f;
        // Splits the code point into a UTF-16 surrogate pair: 0x1F600 >>> 10 is 0x7D, and adding
        // 55232 (0xD7C0) gives the high unit 0xD83D. The low ten bits, 0x200, plus 0xDC00 give
        // 0xDE00. The array needs room at index and index+1.
        out[index] = (char) ((codePoint >>> 10) + 55232);
        out[index + 1] = (char) ((codePoint & 0x3ff) + 56320);
    }

    // Decodes a three-byte UTF-8 sequence, rejecting overlong forms and surrogates.
    public static void decodeThreeBytes(byte b1, byte b2, byte b3, char[] out, int index) throws f2_2 {
        invalid: {
            if (!isNotTrailingByte(b2)) {
                // Lead E0 (-32) needs a second byte of at least A0 (-96); anything lower would be
                // an overlong form of a code point below U+0800.
                if (b1 == -32) {
                    if (b2 < -96) {
                        break invalid;
                    }
                    b1 = -32;
                }
                // Lead ED (-19) needs a second byte below A0; anything higher would encode a
                // surrogate from U+D800 to U+DFFF.
                if (b1 == -19) {
                    if (b2 >= -96) {
                        break invalid;
                    }
                    b1 = -19;
                }
                if (!isNotTrailingByte(b3)) {
                    // Takes four bits from the lead byte and six from each trailing byte, so E2 82
                    // AC yields 0x20AC.
                    out[index] = (char) ((b1 & 0xf) << 12 | (b2 & 0x3f) << 6 | b3 & 0x3f);
                    return;
                }
            }
        }
        // Reached through break invalid, or when the second or third byte is not a continuation
        // byte.
        throw new f2_2("Protocol message had invalid UTF-8.", 0);
    }

    /**
     * Stores value under the fixed key "value". Double and Long keep their types, anything else is
     * stored as its toString text (an Integer 7 becomes "7"), and a null value throws
     * NullPointerException.
     */
    public static void putValue(Bundle bundle, Object value) {
        if (value instanceof Double) {
            bundle.putDouble("value", (Double) value);
            return;
        }
        if (value instanceof Long) {
            bundle.putLong("value", (Long) value);
            return;
        }
        bundle.putString("value", value.toString());
    }

    // Decodes a two-byte UTF-8 sequence.
    public static void decodeTwoBytes(byte b1, byte b2, char[] out, int index) throws f2_2 {
        // Any lead below C2 (-62) is rejected, including C0 and C1, which can only give overlong
        // forms. A valid pair such as C3 A9 decodes to 0xE9.
        if (b1 < -62 || isNotTrailingByte(b2)) {
            throw new f2_2("Protocol message had invalid UTF-8.", 0);
        }
        out[index] = (char) ((b1 & 0x1f) << 6 | b2 & 0x3f);
    }

    /**
     * Non-negative signed bytes are 0x00 to 0x7F, the single-byte ASCII range.
     */
    public static boolean isOneByte(byte b) {
        return b >= 0;
    }

    // True when the byte is not a UTF-8 continuation byte.
    public static boolean isNotTrailingByte(byte b) {
        // Continuation bytes 80 to BF are -128 to -65 as signed bytes, so any value above -65
        // counts as not trailing.
        return b > -65;
    }

    @Override
    public Object get() {
        // Reading the registry makes sure the flags are loaded first.
        List flags = FlagRegistry.flags;
        // Types 0, 1 and 2 each read one value; any other type falls through to the last branch,
        // whose result is narrowed to int.
        if (type == 0) {
            return r6_2.E.get().a();
        }
        if (type == 1) {
            return Z5_2.E.get().g();
        }
        if (type == 2) {
            return i5.E.get().q();
        }
        return (int) i5.E.get().d();
    }
}
