package app.events;

import E0.b_2;

import android.content.Context;
import android.content.Intent;

import androidx.preference.Preference;

import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity;
import com.wellevel.equalizer.ui.fragments.StatsSettingsFragment;

/**
 * onPreferenceClick needs target to be a StatsSettingsFragment, and b with a nonzero kind needs a
 * u0.I_2, so each constructor suits only one of the two uses.
 */
public final class StatsSettingsClickListener implements x0.o_2.a_2, Preference.OnPreferenceClickListener {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    public final Object target;

    public StatsSettingsClickListener(b_2.a_2 eventTime, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public StatsSettingsClickListener(StatsSettingsFragment fragment) {
        // Kind 2 is the preference-click use; b with this kind would cast the fragment to u0.I_2.
        this.kind = 2;
        this.target = fragment;
    }

    @Override
    public void b(Object value) {
        int kind = this.kind;
        b_2 listener = (b_2) value;
        switch (kind) {
            case 0:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    u0.I_2 info = (u0.I_2) target;
                    listener.b(info);
                    int infoValue = info.a;
                    return;
                }
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        m0.l_2 fragment = (StatsSettingsFragment) target;
        Context context = fragment.M();
        fragment.S(new Intent(context, IgnoredAppsActivity.class));
        // Returning true marks the click as handled.
        return true;
    }
}
