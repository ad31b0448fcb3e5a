/*
 * Wraps the platform ShortcutInfo.Builder constructor so a caller holding an Activity gets a
 * builder for a shortcut with the given id.
 */
package app.settings;

import android.app.Activity;

// ---------------------------------------------------------------------------
// ActivityShortcutBuilders – Activity-context variant of [ShortcutInfo.Builder]
// ---------------------------------------------------------------------------

public final class ActivityShortcutBuilders {
    /** Activity-context variant. */
    public static android.content.pm.ShortcutInfo.Builder createBuilder(Activity activity, String id) {
        return new android.content.pm.ShortcutInfo.Builder(activity, id);
    }
}
