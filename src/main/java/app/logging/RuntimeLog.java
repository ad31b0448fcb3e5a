package app.logging;

import android.os.Build;
import android.util.Log;

/**
 * Static helpers that log under tags prefixed with "TRuntime.".
 */
public final class RuntimeLog {

    public static void logDebug(String tag, String fmt, Object arg) {
        String full = tagFor(tag);
        // Checks the full tag first, so String.format only runs when debug logging is on for it.
        if (Log.isLoggable(full, Log.DEBUG)) {
            Log.d(full, String.format(fmt, arg));
        }
    }

    public static void logError(String tag, String msg, Exception ex) {
        String full = tagFor(tag);
        if (Log.isLoggable(full, Log.ERROR)) {
            Log.e(full, msg, ex);
        }
    }

    /** Max log tag length on pre-O devices. */
    private static final int MAX_TAG_LENGTH_PRE_O = 23;

    /** Prefix for all runtime log tags. */
    private static final String PREFIX = "TRuntime.";

    /**
     * Before Android O, tags are cut to 23 characters. "TRuntime." takes 9 of them, so at most 14
     * characters of the name remain. For example, "ConnectionManagerX" logs as
     * "TRuntime.ConnectionMana".
     */
    public static String tagFor(String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String longTag = PREFIX.concat(name);
            return longTag.length() > MAX_TAG_LENGTH_PRE_O
                    ? longTag.substring(0, MAX_TAG_LENGTH_PRE_O)
                    : longTag;
        }
        return PREFIX.concat(name);
    }
}
