/*
 * Shows the statistics settings from pref_stats_settings, either the whole screen or, when a root
 * key is passed, only the nested screen with that key. Once the screen is set, one entry gets a
 * click handler that receives this fragment.
 */
package com.wellevel.equalizer.ui.fragments;

import android.os.Bundle;

import app.events.StatsSettingsClickListener;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.wellevel.equalizer.R;

public final class StatsSettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String root) {
        PreferenceManager preferencesProvider = getPreferenceManager();
        if (preferencesProvider == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        PreferenceScreen screen = preferencesProvider.inflateFromResource(requireContext(), R.xml.pref_stats_settings, null);
        PreferenceScreen preference = screen;
        // When a root key is given, show only that nested screen.
        if (root != null) {
            Preference child = screen.findPreference(root);
            // A missing key gives null and also fails this check, so an unknown or non-screen key
            // throws instead of showing a wrong screen.
            if (!(child instanceof PreferenceScreen)) {
                throw new IllegalArgumentException("Preference object with key " + root + " is not a PreferenceScreen");
            }
            preference = (PreferenceScreen) child;
        }
        setPreferenceScreen(preference);
        // The lookup runs after setPreferenceScreen, so it searches only the shown screen. If a
        // nested root that does not contain this entry is shown, no handler is attached.
        Preference statsPref = findPreference("74565434dgdgdfdsf23");
        if (statsPref != null) {
            statsPref.setOnPreferenceClickListener(new StatsSettingsClickListener(this));
        }
    }
}
