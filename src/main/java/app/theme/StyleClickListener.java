package app.theme;

import O6.h_2;

import android.content.SharedPreferences;
import android.view.View;

import util.collections.j_2;

import j.g_2;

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
                new h_2<>("style", String.valueOf(value)), null,
                252);

        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null) {
            j_2.l("mPref");
            throw null;
        }
        // apply() updates the in-memory preferences at once, so populateStyles() below already
        // sees the new style and moves the highlighted stroke.
        SharedPreferences.Editor editor = prefs.edit();
        // The style is stored as a String, so every reader must use getString and parse it.
        editor.putString("23455434jgfgjlkjfdfd", String.valueOf(value));
        editor.apply();

        fragment.populateStyles();

        SharedPreferences prefs2 = AppPrefs.prefs;
        if (prefs2 == null) {
            j_2.l("mPref");
            throw null;
        }
        String savedStyle = prefs2.getString("23455434jgfgjlkjfdfd", "-1");
        int parsedValue = savedStyle != null ? Integer.parseInt(savedStyle) : -1;
        g_2.w(parsedValue);
    }
}
