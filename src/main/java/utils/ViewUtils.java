package utils;

import android.content.Context;
import android.content.res.Resources;

import app.settings.EqualizerUtils;

/**
 * Size and colour helpers for custom views.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * Converts dp to pixels with the system display density.
     */
    public static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * The colour that the context's theme gives the attribute.
     */
    public static int color(Context context, int attr) {
        return EqualizerUtils.resolveThemeAttribute(context, attr);
    }
}
