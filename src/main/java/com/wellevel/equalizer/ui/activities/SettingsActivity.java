/*
 * Hosts the preference screen and applies some preference changes right away. onCreate sets
 * RESULT_OK, makes sure the shared AppPrefs.prefs handle exists and registers the activity as a
 * change listener on the default preferences; onDestroy removes that listener.
 * onSharedPreferenceChanged reacts by key: one key sets the app-wide night mode, one sets the
 * application locales, and two others recreate the activity.
 */
package com.wellevel.equalizer.ui.activities;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.material.appbar.MaterialToolbar;

import kotlin.jvm.internal.Intrinsics;

import app.settings.AppPrefs;

import java.util.Locale;

import kotlin.text.StringsKt;

import app.equalizer.viewmodel.PreferenceInitActivity;
import app.theme.ThemeStyles;

public final class SettingsActivity extends PreferenceInitActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeStyles.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(2131558436);
        // RESULT_OK however this screen is closed, so the main screen reads the settings again.
        setResult(-1);
        // Filled here if still null, because the change handler reads AppPrefs.prefs and throws
        // when it is unset. Using the application context keeps the handle from holding on to this
        // activity.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        }
        // Listens on the same default preferences file that AppPrefs.prefs points to; onDestroy
        // removes this registration.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
        MaterialToolbar toolbar = findViewById(2131362627);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key is skipped; on recent Android versions a null key signals that the
        // preferences were cleared.
        if (key != null) {
            switch (key) {
                case "23455434jgfgjlkjfdfd":
                    SharedPreferences nightModePrefs = AppPrefs.prefs;
                    if (nightModePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    String defaultNightMode = nightModePrefs.getString("23455434jgfgjlkjfdfd", "-1");
                    // The stored string is parsed as an AppCompatDelegate night-mode constant, and
                    // a missing value gives "-1", MODE_NIGHT_FOLLOW_SYSTEM. A non-numeric value
                    // makes parseInt throw NumberFormatException.
                    AppCompatDelegate.setDefaultNightMode(defaultNightMode != null ? Integer.parseInt(defaultNightMode) : -1);
                    break;
                case "435kl345j34l5jk34l":
                    SharedPreferences languagePrefs = AppPrefs.prefs;
                    if (languagePrefs == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPref");
                        throw null;
                    }
                    String language = Locale.getDefault().getLanguage();
                    Intrinsics.checkNotNullExpressionValue(language, "getLanguage(...)");
                    // The fallback is at most the first two letters of the current default
                    // language, for example "fil" becomes "fi"; a null result then becomes "en".
                    String languageTag = languagePrefs.getString("435kl345j34l5jk34l", StringsKt.take(language, 2));
                    LocaleListCompat localeList = LocaleListCompat.forLanguageTags(languageTag == null ? "en" : languageTag);
                    Intrinsics.checkNotNullExpressionValue(localeList, "forLanguageTags(...)");
                    // Changing the application locales makes AppCompat recreate the running
                    // activities, including this one.
                    AppCompatDelegate.setApplicationLocales(localeList);
                    break;
                case "alf5sdj4lw5j30234j2l423":
                // Either key rebuilds this activity so that its views are created again.
                case "j5k4l3m2n1o0p9q8r7s6":
                    recreate();
                    break;
            }
        }
    }
}
