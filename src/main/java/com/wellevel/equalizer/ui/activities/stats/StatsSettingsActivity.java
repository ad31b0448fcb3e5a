/*
 * Statistics settings screen: it inflates its layout, makes the layout's toolbar the action bar
 * with an up arrow and title, and routes the toolbar's navigation click to a
 * BackNavigationListener.
 */
package com.wellevel.equalizer.ui.activities.stats;

import app.support.BackNavigationListener;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import app.equalizer.viewmodel.PreferenceInitActivity;

import com.wellevel.equalizer.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Settings screen for statistics.
 */
public final class StatsSettingsActivity extends PreferenceInitActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_settings);

        // The layout must contain a view with id toolbar; a null here makes the last line throw.
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Fetched again so the title is set only when an action bar exists.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.stats_settings));
        }

        toolbar.setNavigationOnClickListener(new BackNavigationListener(1, this));
    }
}
