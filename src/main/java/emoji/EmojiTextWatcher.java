/*
 * Runs c_2 processing on an EditText's text as it changes. onTextChanged acts only when enabled,
 * c_2.k is set, the change does not shrink the text and the text is Spannable. In state 1 it
 * processes only the changed range. In states 0 or 3 it passes a RefreshCallback to c_2.f, and
 * that callback's b() later calls reprocess on the whole text.
 */
package emoji;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
    public final EditText editText;
    public RefreshCallback refreshCallback;
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    /**
     * Works only in state 1 for a view attached to a window. The selection is saved before the
     * whole editable is processed and set again by index afterwards. When only one end is valid,
     * the cursor goes to that end.
     */
    public static void reprocess(EditText editText, int metadataLoadState) {
        if (metadataLoadState != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }

        final Editable editable = editText.getEditableText();
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);

        androidx.emoji2.text.c_2 emojiCompat = androidx.emoji2.text.c_2.a();
        int length = 0;
        if (editable != null) {
            emojiCompat.getClass();
            length = editable.length();
        }
        emojiCompat.e(editable, 0, length);

        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editable, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editable, selectionEnd);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText.isInEditMode()) {
            return;
        }

        // before <= count lets through insertions and replacements of at least equal length, while
        // pure deletions are skipped.
        final boolean isInEmojiRange = enabled
                && androidx.emoji2.text.c_2.k != null
                && before <= count
                && (s instanceof Spannable);

        if (!isInEmojiRange) {
            return;
        }

        int metadataLoadState = androidx.emoji2.text.c_2.a().b();
        if (metadataLoadState == 0 || metadataLoadState == 3) {
            final androidx.emoji2.text.c_2 emojiCompat = androidx.emoji2.text.c_2.a();
            // Created once and reused, so repeated edits in state 0 or 3 pass the same callback
            // object.
            if (refreshCallback == null) {
                refreshCallback = new RefreshCallback(editText);
            }
            emojiCompat.f(refreshCallback);
        } else if (metadataLoadState == 1) {
            final Spannable spannable = (Spannable) s;
            androidx.emoji2.text.c_2.a().e(spannable, start, start + count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public static final class RefreshCallback extends androidx.emoji2.text.c_2.e_2 {
        /**
         * Held weakly so a pending callback does not keep the EditText alive. Once the EditText is
         * collected, reprocess gets null and returns.
         */
        public final WeakReference editTextRef;

        public RefreshCallback(EditText editText) {
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void b() {
            EmojiTextWatcher.reprocess((EditText) editTextRef.get(), 1);
        }
    }
}
