package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * There is no separate root. getRoot() returns text1, so the first text view is what callers attach.
 */
public final class TextPairRowBinding implements ViewBinding {
    public final TextView text1;
    public final TextView text2;

    public TextPairRowBinding(TextView text1, TextView text2) {
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public final View getRoot() {
        return this.text1;
    }
}
