package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View holder for a single TextView. d() returns the enclosing ConstraintLayout.
 */
public final class TextBinding implements e2.a_2 {
    public final ConstraintLayout root;
    public final TextView textView;

    public TextBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View d() {
        return root;
    }
}
