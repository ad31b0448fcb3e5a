/*
 * Wraps an EditText's InputConnection so that deleting around the cursor removes h0.g_2 spans
 * whole instead of cutting them. The constructor also fills the EditorInfo extras with a metadata
 * version and a replaceAll flag. Both delete calls go first to SurroundingTextDeleter, which finds
 * the range, widens it over any h0.g_2 span it touches and deletes it in a batch edit. When the
 * deleter returns false, the call goes unchanged to the wrapped connection.
 */
package emoji;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import androidx.emoji2.text.c_2;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final EditText editText;
    public final SurroundingTextDeleter deleter;

    public EmojiInputConnection(EditText editText, InputConnection target, EditorInfo outAttrs) {
        super(target, false);
        this.editText = editText;
        this.deleter = new SurroundingTextDeleter();
        injectEmojiMetadata(outAttrs);
    }

    /**
     * Does nothing when c_2.k is null, when c_2.a().b() is not 1, or when outAttrs is null.
     * Otherwise it creates extras if absent, stores an int read through spanFactory.c.a as the
     * metadata version, using 0 when the looked-up offset is 0, and sets replaceAll to false.
     */
    private void injectEmojiMetadata(EditorInfo outAttrs) {
        if (c_2.k == null) {
            return;
        }
        c_2 emojiCompat = c_2.a();
        if (emojiCompat.b() == 1 && outAttrs != null) {
            if (outAttrs.extras == null) {
                outAttrs.extras = new Bundle();
            }
            c_2.a_2 spanFactory = emojiCompat.e;
            spanFactory.getClass();
            Bundle extras = outAttrs.extras;
            i0.c_2 fontProvider = spanFactory.c.a;
            int offset = fontProvider.a(4);
            int version = offset != 0
                    ? ((ByteBuffer) fontProvider.d).getInt(offset + fontProvider.a)
                    : 0;
            extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion", version);
            outAttrs.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
        }
    }

    /**
     * Lengths are UTF-16 units here; the deleter only acts for a collapsed cursor whose range
     * touches an h0.g_2 span.
     */
    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return deleter.deleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, false)
                || super.deleteSurroundingText(beforeLength, afterLength);
    }

    /**
     * Same as above, except the lengths count code points, so the range is found by walking
     * surrogate pairs.
     */
    @Override
    public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        return deleter.deleteSurroundingText(this, editText.getEditableText(), beforeLength, afterLength, true)
                || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }

    public static final class SurroundingTextDeleter {
        /**
         * Returns true only when it did the deletion itself. For example, with the cursor at 5,
         * beforeLength 2 and afterLength 0, the range is 3 to 5. A span covering 2 to 4 widens
         * that to 2 to 5, so three chars go.
         */
        public static boolean deleteSurroundingText(
                EmojiInputConnection inputConnection,
                Editable content,
                int beforeLength,
                int afterLength,
                boolean inCodePoints
        ) {
            int start;
            int end;

            /* if invalid input, let framework deal with it */
            if (content == null || beforeLength < 0 || afterLength < 0) {
                return false;
            }

            start = Selection.getSelectionStart(content);
            end = Selection.getSelectionEnd(content);

            /* invalid or no selection, let framework deal with it */
            if (start == -1 || end == -1 || start != end) {
                return false;
            }

            // A walk that stops inside a broken surrogate pair gives -1, and the framework then
            // handles the deletion.
            if (inCodePoints) {
                start = findIndexBackward(content, start, Math.max(beforeLength, 0));
                end = findIndexForward(content, end, Math.max(afterLength, 0));

                if (start == -1 || end == -1) {
                    return false;
                }
            } else {
                /* lengths are in UTF-16 units, clamped to the text */
                start = Math.max(start - beforeLength, 0);
                end = Math.min(end + afterLength, content.length());
            }

            // widen the range so that every span it touches is removed whole
            final h0.g_2[] spans = content.getSpans(start, end, h0.g_2.class);
            // Without any h0.g_2 span in range, it does not delete the computed range itself but
            // returns false for the plain deletion.
            if (spans == null || spans.length <= 0) {
                return false;
            }
            for (h0.g_2 span : spans) {
                final int spanStart = content.getSpanStart(span);
                final int spanEnd = content.getSpanEnd(span);
                if (spanStart < start) {
                    start = spanStart;
                }
                if (spanEnd > end) {
                    end = spanEnd;
                }
            }
            start = Math.max(start, 0);
            end = Math.min(end, content.length());

            // The batch edit makes the delete reach the IME as a single update.
            inputConnection.beginBatchEdit();
            content.delete(start, end);
            inputConnection.endBatchEdit();

            return true;
        }

        /* steps back over the given number of code points; -1 on a broken surrogate pair */
        private static int findIndexBackward(CharSequence text, int from, int codePoints) {
            int length = text.length();
            if (from < 0 || length < from || codePoints < 0) {
                return -1;
            }
            int index = from;
            int remaining = codePoints;
            boolean expectHighSurrogate = false;
            while (true) {
                if (remaining == 0) {
                    return index;
                }
                index--;
                if (index < 0) {
                    return expectHighSurrogate ? -1 : 0;
                }
                char c = text.charAt(index);
                if (expectHighSurrogate) {
                    if (!Character.isHighSurrogate(c)) {
                        return -1;
                    }
                    remaining--;
                    expectHighSurrogate = false;
                } else if (!Character.isSurrogate(c)) {
                    remaining--;
                } else if (Character.isHighSurrogate(c)) {
                    return -1;
                } else {
                    expectHighSurrogate = true;
                }
            }
        }

        /* steps forward over the given number of code points; -1 on a broken surrogate pair */
        private static int findIndexForward(CharSequence text, int from, int codePoints) {
            int length = text.length();
            if (from < 0 || length < from || codePoints < 0) {
                return -1;
            }
            int index = from;
            int remaining = codePoints;
            boolean expectLowSurrogate = false;
            while (true) {
                if (remaining == 0) {
                    return index;
                }
                if (index >= length) {
                    return expectLowSurrogate ? -1 : length;
                }
                char c = text.charAt(index);
                if (expectLowSurrogate) {
                    if (!Character.isLowSurrogate(c)) {
                        return -1;
                    }
                    remaining--;
                    index++;
                    expectLowSurrogate = false;
                } else if (!Character.isSurrogate(c)) {
                    remaining--;
                    index++;
                } else if (Character.isLowSurrogate(c)) {
                    return -1;
                } else {
                    index++;
                    expectLowSurrogate = true;
                }
            }
        }
    }
}
