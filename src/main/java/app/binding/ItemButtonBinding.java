/*
 * Inflates an item layout and binds its ConstraintLayout root, an ImageButton, a LinearLayout and
 * a TextView. inflate() looks each child up in turn and either returns a binding with all three
 * found or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemButtonBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageButton button;
    public final LinearLayout container;
    public final TextView textView;

    public ItemButtonBinding(ConstraintLayout root, ImageButton button,
            LinearLayout container, TextView textView) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.textView = textView;
    }

    /**
     * attachToParent is false, so parent only supplies layout params and the caller must add
     * getRoot() to a parent itself.
     */
    public static ItemButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(2131558499, parent, false);
        // id tracks the view being looked up, for the error message
        int id = 2131362219;
        ImageButton button = (ImageButton) ViewBindings.findChildViewById(view, 2131362219);
        if (button != null) {
            // If this lookup fails, the throw below reports this id rather than the button's,
            // because control falls out of the nested ifs with id last set here.
            id = 2131362245;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(view, 2131362245);
            if (container != null) {
                id = 2131362698;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362698);
                if (textView != null) {
                    // The inflated top view is cast to ConstraintLayout without a check, so a
                    // layout whose top view has another type throws ClassCastException here.
                    return new ItemButtonBinding(
                            (ConstraintLayout) view,
                            button,
                            container,
                            textView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
