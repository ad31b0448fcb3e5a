/*
 * Holds a list screen's ConstraintLayout root, a LinearLayout, a RecyclerView and a
 * MaterialToolbar, all passed in and stored as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a list screen. getRoot() returns the ConstraintLayout root, not the inner container or
 * the RecyclerView.
 */
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final MaterialToolbar toolbar;

    /**
     * The four arguments all have different types, so the compiler rejects a misordered call;
     * nothing here checks for null, and a null argument is simply stored in its field.
     */
    public ListScreenBinding(ConstraintLayout root, LinearLayout container, RecyclerView recyclerView,
            MaterialToolbar toolbar) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
