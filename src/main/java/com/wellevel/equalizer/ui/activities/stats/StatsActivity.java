/*
 * Statistics screen. onCreate marks the result as OK, logs an open event, builds the binding by
 * hand and sets the toolbar as the action bar. It then links the TabLayout to the ViewPager2
 * through a TabLayoutMediator configured by a TabConfigurator. An extra_tab intent value can open
 * a page other than the first. The options menu opens StatsSettingsActivity, and onLoaded and
 * onFinished are the AdEventListener callbacks.
 */
package com.wellevel.equalizer.ui.activities.stats;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.StatsBinding;
import app.backuprestore.TabConfigurator;
import androidx.appcompat.app.ActionBar;
import app.equalizer.viewmodel.PreferenceInitActivity;
import app.settings.AdEventListener;
import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;
import app.settings.InterstitialAdHelper;
import app.stats.StatsPagerAdapter;
import app.stats.StatsViewModel;
import androidx.viewbinding.ViewBindings;
import app.support.BackNavigationListener;

import com.wellevel.equalizer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Statistics screen with tabbed pages.
 */
public final class StatsActivity extends PreferenceInitActivity implements AdEventListener {

    public StatsActivity() {
        Reflection.getOrCreateKotlinClass(StatsViewModel.class);
    }

    /**
     * Assigned in onCreate after the three view lookups succeed; later code reaches the views
     * through it.
     */
    public StatsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is Activity.RESULT_OK, set first so the caller gets OK however the screen is left.
        setResult(-1);
        AnalyticsLogger.logEvent("stats_activity_opened", null, null, 254);

        View view = getLayoutInflater().inflate(R.layout.activity_stats, null, false);
        // id names the view being sought, so the exception at the end reports the first one
        // missing, e.g. R.id.view_pager when only the pager is absent.
        int id = R.id.tab_layout;
        TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layout);
        if (tabs != null) {
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar != null) {
                id = R.id.view_pager;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.view_pager);
                if (pager != null) {
                    LinearLayout root = (LinearLayout) view;
                    this.binding = new StatsBinding(root, tabs, toolbar, pager);
                    setContentView(root);

                    setSupportActionBar((MaterialToolbar) binding.toolbar);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayHomeAsUpEnabled(true);
                    }
                    actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.stats));
                    }
        
                    ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new BackNavigationListener(1, this));

                    // Built with this activity and set on the pager before the mediator is
                    // created.
                    StatsPagerAdapter adapter = new StatsPagerAdapter(this);
                    ((ViewPager2) binding.viewPager).setAdapter(adapter);

                    // Link the tabs with the pager pages
                    TabConfigurator tabConfigurator = new TabConfigurator(this);
                    TabLayout tabLayout = (TabLayout) binding.tabLayout;
                    ViewPager2 viewPager = (ViewPager2) binding.viewPager;
                    TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabConfigurator);
                    // The pager adapter must be set before this point, or attach() throws.
                    mediator.attach();

                    // Defaults to 0, the first page. Only 1 to 3 move the pager, with no smooth
                    // scroll: 2 opens the third page, while 0, negatives and 4 or more stay on the
                    // first. Only 1 also logs the notification event.
                    int targetTab = getIntent().getIntExtra("extra_tab", 0);
                    if (targetTab != 0 && targetTab >= 0 && targetTab < 4) {
                        ((ViewPager2) binding.viewPager).setCurrentItem(targetTab, false);
                        if (targetTab == 1) {
                            AnalyticsLogger.logEvent("weekly_top_songs_notification_tapped", null, null, 254);
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when a lookup returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Returning true makes the inflated menu shown.
        getMenuInflater().inflate(R.menu.menu_stats, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the settings item is handled here; every other item goes to the base class.
        if (item.getItemId() != R.id.action_settings) {
            return super.onOptionsItemSelected(item);
        }
        startActivity(new Intent(this, StatsSettingsActivity.class));
        return true;
    }

    @Override
    public void onLoaded() {
        // The stored flags are read, but their values are ignored and no ad is loaded.
        AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false);
        if (1 == 0) {
            AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false);
            if (1 == 0) {
                InterstitialAdHelper.loadAd(new WeakReference<>(this));
            }
        }
    }

    @Override
    public void onFinished() {
        // The stored flags are read, but their values are ignored and no ad is shown.
        AppPrefs.prefs.getBoolean("j534lk5j34l5k2j435lk", false);
        if (1 == 0) {
            AppPrefs.prefs.getBoolean("h534j5h423k5j2h54", false);
            if (1 == 0) {
                InterstitialAdHelper.showAd(new WeakReference<>(this));
            }
        }
    }
}
