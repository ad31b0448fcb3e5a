/*
 * Handles a tap on a color card. It logs the choice and stores the item's value as an int
 * preference. It then rebuilds the color grid so the stroke highlight moves to the new item, and
 * recreates the activity.
 */
package app.theme;

import kotlin.Pair;

import android.content.SharedPreferences;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.settings.AnalyticsLogger;
import app.settings.AppPrefs;

public final class ColorClickListener implements View.OnClickListener {

    public final ThemeItemData item;
    public final ThemeFragment fragment;

    public ColorClickListener(ThemeItemData item, ThemeFragment fragment) {
        this.item = item;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int value = item.value;
        AnalyticsLogger.logEvent("theme_color_selected",
                new Pair<>("color", String.valueOf(value)), null,
                252);

        SharedPreferences prefs = AppPrefs.prefs;
        // AppPrefs.prefs must be assigned before any click; when it is null this throws
        // UninitializedPropertyAccessException, so the throw null is never reached.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("alf5sdj4lw5j30234j2l423", value);
        editor.apply();

        ThemeFragment themeFragment = fragment;
        themeFragment.populateColors();

        themeFragment.requireActivity().recreate();
    }
}
