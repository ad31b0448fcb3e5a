package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a screen with a title and a list. d() returns the CoordinatorLayout root.
 */
public final class ScreenListBinding implements e2.a_2 {
    public final CoordinatorLayout root;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ScreenListBinding(CoordinatorLayout root, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View d() {
        return root;
    }
}
