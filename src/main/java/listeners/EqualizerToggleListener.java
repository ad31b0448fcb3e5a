package listeners;

import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

/**
 * Change listener of the legacy-mode checkbox. The band count, the option that needs the newer
 * engine and the limiter toggle only work outside legacy mode, so they are enabled exactly when
 * legacy mode is off; any of them may be null.
 */
public final class EqualizerToggleListener implements Preference.OnPreferenceChangeListener {
    public final ListPreference bandsPreference;
    public final CheckBoxPreference dependentPreference;
    public final CheckBoxPreference limiterPreference;

    public EqualizerToggleListener(ListPreference bandsPreference, CheckBoxPreference dependentPreference,
            CheckBoxPreference limiterPreference) {
        this.bandsPreference = bandsPreference;
        this.dependentPreference = dependentPreference;
        this.limiterPreference = limiterPreference;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (newValue instanceof Boolean) {
            boolean legacy = (Boolean) newValue;
            if (bandsPreference != null) {
                bandsPreference.setEnabled(!legacy);
            }
            if (dependentPreference != null) {
                dependentPreference.setEnabled(!legacy);
            }
            if (limiterPreference != null) {
                limiterPreference.setEnabled(!legacy);
            }
        }
        return true;
    }
}
