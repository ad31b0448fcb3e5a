package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks a view up by id below a binding's root, as generated view bindings do.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** Returns the view with this id in root's subtree, or null when there is none. */
    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
