/*
 * Handles a tap on a style card. It logs the choice and stores the item's value as a string
 * preference. It rebuilds the style row so the highlight follows, then reads the stored value back
 * and passes it to AppCompatDelegate.setDefaultNightMode.
 */
package app.theme;

import kotlin.Pair;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatDelegate;

import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;

public final class StyleClickListener implements View.OnClickListener {

    public final ThemeItemData item;
    public final ThemeFragment fragment;

    public StyleClickListener(ThemeItemData item, ThemeFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int value = item.value;
        AnalyticsLogger.logEvent("theme_style_selected",
                new Pair<>("style", String.valueOf(value)), null,
                252);

        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // Stored as a string, unlike the color int, so each reader parses it with
        // Integer.parseInt.
        editor.putString("23455434jgfgjlkjfdfd", String.valueOf(value));
        editor.apply();

        fragment.populateStyles();

        SharedPreferences prefs2 = AppPrefs.prefs;
        if (prefs2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        // Reads back the value just written; the "-1" default applies only when the key is absent.
        // The style values -1, 1 and 2 match AppCompatDelegate's follow-system, no-night and night
        // modes, so tapping value 2 stores "2" and sets night mode.
        String savedStyle = prefs2.getString("23455434jgfgjlkjfdfd", "-1");
        int parsedValue = savedStyle != null ? Integer.parseInt(savedStyle) : -1;
        AppCompatDelegate.setDefaultNightMode(parsedValue);
    }
}
