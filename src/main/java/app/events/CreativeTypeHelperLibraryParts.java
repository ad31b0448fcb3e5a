// Library internals (R8 merged them into CreativeTypeHelper); kept out of the build.
package app.events;

import com.google.android.gms.internal.ads.MC;

/**
 * An ads SDK logging helper merged into CreativeTypeHelper.
 */
final class CreativeTypeHelperLibraryParts {
    public static void logJoined(String suffix, String prefix, String tag) {
        // Logs prefix followed by suffix. A null suffix is appended as the text null.
        MC.c(tag, prefix.concat(String.valueOf(suffix)));
    }
}
