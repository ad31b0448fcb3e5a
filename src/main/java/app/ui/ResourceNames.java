/*
 * Turns a resource id into its entry name. It returns "UNKNOWN" for -1, and when the lookup throws
 * it returns AdClientFactory.concatWithInt applied to the id and "?".
 */
package app.ui;

import android.content.Context;

import app.events.AdClientFactory;

public final class ResourceNames {
    public static String getResourceName(Context context, int resId) {
        try {
            if (resId != -1) {
                return context.getResources().getResourceEntryName(resId);
            }
            return "UNKNOWN";
        } catch (Exception ignored) {
            return AdClientFactory.concatWithInt(resId, "?");
        }
    }
}
