package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a screen with a title and a list. getRoot() returns the CoordinatorLayout root.
 */
public final class ScreenListBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ScreenListBinding(CoordinatorLayout root, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
