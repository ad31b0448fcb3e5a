/*
 * Stores the theme chooser's views so screen code can fill layoutStyles and layoutColors and set
 * up the toolbar without id lookups; nothing here inflates or fills them.
 */
package databinding;

import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of the theme chooser screen: the style row, the colour grid and the toolbar.
 */
public final class ThemeFragmentBinding implements ViewBinding {
    public final NestedScrollView root;
    public final LinearLayout layoutStyles;
    public final GridLayout layoutColors;
    public final MaterialToolbar toolbar;

    /**
     * All four views are stored exactly as passed, with no null checks.
     */
    public ThemeFragmentBinding(NestedScrollView root, LinearLayout layoutStyles, GridLayout layoutColors,
            MaterialToolbar toolbar) {
        this.root = root;
        this.layoutStyles = layoutStyles;
        this.layoutColors = layoutColors;
        this.toolbar = toolbar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
