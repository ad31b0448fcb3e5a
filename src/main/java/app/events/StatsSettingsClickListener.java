/*
 * Opens `IgnoredAppsActivity` from a `StatsSettingsFragment` when its preference is clicked, and
 * reports the click as handled.
 */
package app.events;

import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity;
import com.wellevel.equalizer.ui.fragments.StatsSettingsFragment;

public final class StatsSettingsClickListener implements Preference.OnPreferenceClickListener {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    public final Object target;

    /**
     * Any target and kind are stored, but a click always casts `target` to
     * `StatsSettingsFragment`, so any other target throws `ClassCastException` on click.
     */
    public StatsSettingsClickListener(AnalyticsListener.EventTime eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public StatsSettingsClickListener(StatsSettingsFragment fragment) {
        this.kind = 2;
        this.target = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (StatsSettingsFragment) target;
        // `requireContext` throws `IllegalStateException` if the fragment is not attached when the
        // click arrives.
        Context context = fragment.requireContext();
        fragment.startActivity(new Intent(context, IgnoredAppsActivity.class));
        // Returning true tells the preference the click was handled, so it does no further default
        // handling.
        return true;
    }
}
