package listeners;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

/**
 * Change listener of the update-interval field. The value is stored as text and read back as a
 * whole number, so only a whole number is accepted; the summary then shows the new interval.
 */
public final class UpdateIntervalListener implements Preference.OnPreferenceChangeListener {
    public final EditTextPreference preference;
    public final SettingsFragment fragment;

    public UpdateIntervalListener(EditTextPreference preference, SettingsFragment fragment) {
        this.preference = preference;
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference changed, Object newValue) {
        int interval;
        try {
            interval = Integer.parseInt(String.valueOf(newValue).trim());
        } catch (NumberFormatException e) {
            return false;
        }
        preference.setSummary(fragment.getResources().getString(R.string.update_interval_summary, String.valueOf(interval)));
        return true;
    }
}
