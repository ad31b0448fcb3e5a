package com.wellevel.equalizer.ui.activities;

import D1.g_2;

import Q.i_2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;

import util.collections.j_2;

import app.settings.AppPrefs;

import java.util.Locale;

import app.text.regex.o_2;

import app.equalizer.viewmodel.PreferenceInitActivity;

/**
 * Settings screen that applies some preference changes immediately while it is open.
 */
public final class SettingsActivity extends PreferenceInitActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        // The shared preferences must exist before the change listener below can read them.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = g_2.a(getApplicationContext());
        }
        // Paired with the unregister call in onDestroy. Without that call the preferences would
        // keep a reference to a destroyed activity.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        MaterialToolbar toolbar = findViewById(2131362627);
        b0(toolbar);
        j.a_2 actionBar = Y();
        if (actionBar != null) {
            actionBar.m(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key != null) {
            switch (key) {
                case "23455434jgfgjlkjfdfd":
                    SharedPreferences nightModePrefs = AppPrefs.prefs;
                    if (nightModePrefs == null) {
                        j_2.l("mPref");
                        throw null;
                    }
                    // The value is stored as a string, and "-1" is used when it is unset. A
                    // non-numeric stored value makes parseInt throw NumberFormatException.
                    String defaultNightMode = nightModePrefs.getString("23455434jgfgjlkjfdfd", "-1");
                    j.g_2.w(defaultNightMode != null ? Integer.parseInt(defaultNightMode) : -1);
                    break;
                case "435kl345j34l5jk34l":
                    SharedPreferences languagePrefs = AppPrefs.prefs;
                    if (languagePrefs == null) {
                        j_2.l("mPref");
                        throw null;
                    }
                    String language = Locale.getDefault().getLanguage();
                    j_2.e(language, "getLanguage(...)");
                    // The default is derived from the current locale's language. A null result
                    // falls back to "en".
                    String languageTag = languagePrefs.getString("435kl345j34l5jk34l", o_2.c0(2, language));
                    i_2 localeList = i_2.c(languageTag == null ? "en" : languageTag);
                    j_2.e(localeList, "forLanguageTags(...)");
                    j.g_2.s(localeList);
                    break;
                case "alf5sdj4lw5j30234j2l423":
                // Changes to these two keys only need the screen rebuilt.
                case "j5k4l3m2n1o0p9q8r7s6":
                    recreate();
                    break;
            }
        }
    }
}
