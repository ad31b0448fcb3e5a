/*
 * Stores a ConstraintLayout root and two TextViews exactly as passed; getRoot() returns the
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView textView1;
    public final TextView textView2;

    /**
     * The two TextViews share a type, so only their order tells textView1 from textView2; swapping
     * them still compiles.
     */
    public TwoTextBinding(ConstraintLayout root, TextView textView1, TextView textView2) {
        this.root = root;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
