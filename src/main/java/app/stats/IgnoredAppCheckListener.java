/*
 * Adds or removes one app's package name in a preference that holds a comma-joined set of names,
 * following a checkbox's new state. Each toggle reads the stored string, splits it into a set,
 * edits a mutable copy and writes the whole joined list back with apply.
 */
package app.stats;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity;

import app.settings.AppPrefs;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.LinkedHashSet;
import java.util.Set;

public final class IgnoredAppCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IgnoredAppsActivity activity;
    public final IgnoredAppsActivity.AppItem entry;

    public IgnoredAppCheckListener(IgnoredAppsActivity ignoredAppsActivity, IgnoredAppsActivity.AppItem appItem) {
        this.activity = ignoredAppsActivity;
        this.entry = appItem;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        IgnoredAppsActivity.AppItem appItem = this.entry;
        int i = IgnoredAppsActivity.UNSET;
        this.activity.getClass();
        SharedPreferences sharedPreferences = AppPrefs.prefs;
        if (sharedPreferences != null) {
            // A null result is turned into the empty string, and a blank string becomes an empty
            // set instead of a set with one empty name.
            String string = sharedPreferences.getString("74565434dgdgdfdsf23", "");
            if (string == null) {
                string = "";
            }
            // Stored as a comma-separated list of package names
            Set set = StringsKt.isBlank(string) ? SetsKt.emptySet() : CollectionsKt.toSet(StringsKt.split(string, new String[]{","}, false, 0));
            // The copy is mutable and keeps insertion order, so existing names stay in place and
            // new ones go last; adding a name already present or removing an absent one changes
            // nothing. For example, stored "a,b" with c checked is written as "a,b,c", and
            // unchecking a then gives "b,c".
            Set newSet = new LinkedHashSet<>(set);
            String packageName = appItem.packageName;
            if (isChecked) {
                newSet.add(packageName);
            } else {
                newSet.remove(packageName);
            }
            SharedPreferences sharedPref = AppPrefs.prefs;
            if (sharedPref != null) {
                // apply writes asynchronously; an empty set is written as the empty string, which
                // reads back as no packages.
                sharedPref.edit().putString("74565434dgdgdfdsf23", String.join(",", newSet)).apply();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
        } else {
            // Both null-preference branches throw, so a toggle is never dropped silently.
            Intrinsics.throwUninitializedPropertyAccessException("mPref");
            throw null;
        }
    }
}
