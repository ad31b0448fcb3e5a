/*
 * Wraps the inflated shortcut-chooser layout so callers reach its root, toolbar and list through
 * typed fields. inflate builds the view tree, checks that each required child exists, and only
 * then builds the binding; the constructor stores whatever it is given without checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.wellevel.equalizer.R;

/**
 * Binding of the shortcut chooser: the toolbar and the list of shortcuts.
 */
public final class ActivityShortcutFlowBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView recyclerView;

    public ActivityShortcutFlowBinding(LinearLayout root, MaterialToolbar toolbar, RecyclerView recyclerView) {
        this.root = root;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityShortcutFlowBinding inflate(LayoutInflater inflater) {
        // With no parent, the root gets no layout params here; whoever adds it to a window or
        // container supplies them.
        View view = inflater.inflate(R.layout.activity_shortcut_flow, null, false);
        // id is set again before each lookup, so when a lookup fails it still holds the id of the
        // first missing view, which the exception message names.
        int id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                // The cast expects the layout's root to be a LinearLayout; any other root type
                // throws ClassCastException.
                return new ActivityShortcutFlowBinding((LinearLayout) view, toolbar, recyclerView);
            }
        }
        // Reached when either lookup returns null; for example, with the toolbar present and the
        // list missing, the message names recyclerView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
