/*
 * Holds the stats screen's root, tab strip, toolbar and pager as final fields, set once by the
 * constructor. It looks nothing up itself, so callers must pass views from one inflated layout,
 * and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

/**
 * Views of activity_stats: the toolbar, the tab strip and the pager of the four stats pages.
 */
public final class StatsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TabLayout tabLayout;
    public final MaterialToolbar toolbar;
    public final ViewPager2 viewPager;

    public StatsBinding(LinearLayout root, TabLayout tabLayout, MaterialToolbar toolbar, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
