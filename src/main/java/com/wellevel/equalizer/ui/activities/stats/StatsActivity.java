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
import app.compat.ActionBar;
import app.equalizer.viewmodel.PreferenceInitActivity;
import app.settings.AdEventListener;
import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;
import app.settings.InterstitialAdHelper;
import app.stats.StatsPagerAdapter;
import app.stats.StatsViewModel;
import app.viewbinding.ViewBindings;

import com.wellevel.equalizer.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import util.collections.ClassRef;
import util.collections.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Statistics screen with tabbed pages.
 */
public final class StatsActivity extends PreferenceInitActivity implements AdEventListener {

    public StatsActivity() {
        ClassRef.of(StatsViewModel.class);
    }

    public StatsBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is Activity.RESULT_OK. It is set up front so the caller gets OK however this screen
        // is closed.
        setResult(-1);
        AnalyticsLogger.logEvent("stats_activity_opened", null, null, 254);

        View view = getLayoutInflater().inflate(R.layout.activity_stats, null, false);
        // id tracks the view being looked up, so the exception below names the first one missing.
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
        
                    ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(new com.google.android.material.datepicker.r_2(2, this));

                    StatsPagerAdapter adapter = new StatsPagerAdapter(this);
                    ((ViewPager2) binding.viewPager).setAdapter(adapter);

                    // Link the tabs with the pager pages
                    TabConfigurator tabConfigurator = new TabConfigurator(this);
                    TabLayout tabLayout = (TabLayout) binding.tabLayout;
                    ViewPager2 viewPager = (ViewPager2) binding.viewPager;
                    TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, tabConfigurator);
                    // The mediator is attached by hand, so order matters. The pager adapter must
                    // be set before this point, or the next check throws.
                    if (mediator.attached) {
                        throw new IllegalStateException("TabLayoutMediator is already attached");
                    }
                    // The mediator also keeps the pager's adapter, which it later observes and
                    // builds tabs from.
                    if ((mediator.adapter = viewPager.getAdapter()) == null) {
                        throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
                    }
                    mediator.attached = true;
                    TabLayoutMediator.TabLayoutOnPageChangeCallback pageChangeCallback =
                            new TabLayoutMediator.TabLayoutOnPageChangeCallback(tabLayout);
                    // Page changes from swiping move the tab selection and indicator.
                    viewPager.F.a.add(pageChangeCallback);
                    TabLayoutMediator.ViewPagerOnTabSelectedListener tabSelectedListener =
                            new TabLayoutMediator.ViewPagerOnTabSelectedListener(viewPager);
                    ArrayList<TabLayout.BaseOnTabSelectedListener> selectedListeners = tabLayout.selectedListeners;
                    // The contains check keeps a second attach from adding the same tab listener
                    // twice.
                    if (!selectedListeners.contains(tabSelectedListener)) {
                        selectedListeners.add(tabSelectedListener);
                    }
                    TabLayoutMediator.PagerAdapterObserver adapterObserver = mediator.new PagerAdapterObserver();
                    // The observer is registered before the tabs are first built, so later adapter
                    // changes rebuild them.
                    mediator.adapter.mObservable.registerObserver(adapterObserver);
                    mediator.populateTabsFromPagerAdapter();
                    // Aligns the tab indicator with the pager's current page right after the tabs
                    // are built.
                    tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true, true);

                    // 0 is the first page and the default, so nothing is done for it. Only 1 to 3
                    // switch pages, and other values leave the first page showing. The jump is not
                    // animated.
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
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public boolean onCreateOptionsMenu(@NonNull Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(R.menu.menu_stats, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the settings action is handled here. Every other item, including toolbar home, goes
        // to the superclass.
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
