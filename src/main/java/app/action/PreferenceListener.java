/*
 * Links two preferences. When this preference's Boolean value changes, the target checkbox is
 * enabled only while the new value is false. Values that are not Booleans are ignored.
 */
package app.action;

import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;

import java.io.Serializable;

public final class PreferenceListener implements Preference.OnPreferenceChangeListener {
    public final int switching_field;
    /**
     * Must be a CheckBoxPreference or null; any other type makes the cast in onPreferenceChange
     * throw.
     */
    public final Object target;

    public PreferenceListener(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override // androidx.preference.Preference.c_2
    public boolean onPreferenceChange(Preference preference, Object serializable) {
        Boolean bool = serializable instanceof Boolean ? (Boolean) serializable : null;
        if (bool != null) {
            boolean checked = bool.booleanValue();
            Preference otherPreference = (CheckBoxPreference) this.target;
            if (otherPreference != null) {
                // Enables the linked checkbox only while this one is unchecked.
                otherPreference.setEnabled(!checked);
            }
        }
        // Always accepts the change, even when the value was not a Boolean.
        return true;
    }
}
