/*
 * Helpers for caption text size. clearSizeSpans resets a builder's size fields to the unset marker
 * -Float.MAX_VALUE and removes absolute and relative size spans from its text. scaleByMode turns a
 * size into pixels according to a mode number, and keeps the unset marker as is.
 */
package app.support;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

import captions.Caption;

public final class SubtitleSpanUtils {

    public static void clearSizeSpans(Caption.Builder builder) {
        builder.textSize = -3.4028235E38f;
        builder.textSizeType = Integer.MIN_VALUE;
        CharSequence text = builder.text;
        // Plain text that is not Spanned is left untouched. Spanned text that cannot be edited is
        // first copied into a SpannableString, so its spans can be removed.
        if (text instanceof Spanned) {
            if (!(text instanceof Spannable)) {
                builder.text = SpannableString.valueOf(text);
            }
            CharSequence charSequence = builder.text;
            charSequence.getClass();
            Spannable spannable = (Spannable) charSequence;
            int length = spannable.length();
            Object[] spans = spannable.getSpans(0, length, Object.class);
            // Only size spans are removed; other styling spans stay on the text.
            for (Object span : spans) {
                if ((span instanceof AbsoluteSizeSpan) || (span instanceof RelativeSizeSpan)) {
                    spannable.removeSpan(span);
                }
            }
        }
    }

    /**
     * Type 0 multiplies by heightPx and type 1 by intSize; for example, 0.05 with 1000 gives 50.
     * Type 2 returns width unchanged, and any other type returns the unset marker.
     */
    public static float scaleByMode(int type, float width, int intSize, int heightPx) {
        if (width == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    return -3.4028235E38f;
                }
                return width;
            }
            heightPx = intSize;
        }
        return width * heightPx;
    }
}
