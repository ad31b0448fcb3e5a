package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Views of activity_ignored_apps: the toolbar, the list of tracked apps and the view shown
 * instead of the list when no app has been tracked.
 */
public final class IgnoredAppsBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout emptyView;
    public final RecyclerView recycler;
    public final MaterialToolbar toolbar;

    public IgnoredAppsBinding(LinearLayout root, LinearLayout emptyView, RecyclerView recycler, MaterialToolbar toolbar) {
        this.root = root;
        this.emptyView = emptyView;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
