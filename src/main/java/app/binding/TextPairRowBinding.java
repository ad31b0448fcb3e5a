package app.binding;

import android.view.View;
import android.widget.TextView;

/**
 * There is no separate root. d() returns text1, so the first text view is what callers attach.
 */
public final class TextPairRowBinding implements e2.a_2 {
    public final TextView text1;
    public final TextView text2;

    public TextPairRowBinding(TextView text1, TextView text2) {
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public final View d() {
        return this.text1;
    }
}
