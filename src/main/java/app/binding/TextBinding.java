/*
 * Stores a ConstraintLayout and one TextView exactly as passed, with no null checks; getRoot()
 * never substitutes the TextView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a single TextView. getRoot() returns the enclosing ConstraintLayout.
 */
public final class TextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView;

    /**
     * Both arguments are kept as given, so a null root is what getRoot() returns.
     */
    public TextBinding(ConstraintLayout root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
