package app.settings;

import android.content.Context;

// ---------------------------------------------------------------------------
// ShortcutBuilders – ShortcutInfo.Builder for a Context
// ---------------------------------------------------------------------------

public final class ShortcutBuilders {
    /** Creates a shortcut builder for [context] with the given [id]. */
    public static android.content.pm.ShortcutInfo.Builder createBuilder(Context context, String id) {
        // ShortcutInfo exists only on API level 25 and higher, so callers must check the level
        // first.
        return new android.content.pm.ShortcutInfo.Builder(context, id);
    }
}
