/*
 * Plain holder for one row's views, all fixed in the constructor. getRoot returns the
 * ConstraintLayout, so code written against ViewBinding can add or reuse the row.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an action card row: icon, badge (textView1), title (textView2) and the rounded
 * background view.
 */
public final class ItemMenuWithIconBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView imageView;
    public final TextView textView1;
    public final TextView textView2;
    /**
     * Typed as a plain View, so no widget-specific calls are available through it.
     */
    public final View backgroundView;

    public ItemMenuWithIconBinding(ConstraintLayout root, ImageView imageView, TextView textView1,
            TextView textView2, View backgroundView) {
        this.root = root;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.backgroundView = backgroundView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
