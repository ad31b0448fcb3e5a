/*
 * Builds the main settings screen from pref_ui_options and connects each entry to its handler.
 * Entries are looked up by key and any lookup may return null, so each step checks its own
 * preference and a missing entry is simply skipped. Visibility depends on the running API level
 * and on whether pro is unlocked. Enabled state depends on values read through AppPrefs, which
 * must be initialised before those reads. Click and change handlers live in separate listener
 * classes, which receive this fragment or the related preferences they update.
 */
package com.wellevel.equalizer.ui.fragments;

import app.action.PreferenceListener;
import app.action.SettingsActions;
import app.action.ShortcutAction;
import app.action.UpgradeCallbacks;

import androidx.preference.PreferenceManager;

import app.events.CreativeTypeHelper;
import app.events.TransportHelper;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;

import androidx.preference.CheckBoxPreference;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.wellevel.equalizer.R;

import kotlin.jvm.internal.Intrinsics;

import listeners.BackupRestoreClickListener;
import listeners.EqualizerToggleListener;
import listeners.UpdateIntervalListener;

import app.settings.AppPrefs;
import app.presets.LicensesDialogFragment;

public final class SettingsFragment extends PreferenceFragmentCompat {
    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String root) {
        // addPreferencesFromResource below needs this manager, which super.onCreate creates, so a
        // missing one fails here with a clear message.
        PreferenceManager preferencesProvider = getPreferenceManager();
        if (preferencesProvider == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        addPreferencesFromResource(R.xml.pref_ui_options);
        // Must come before every AppPrefs read below: isProUnlocked, prefs,
        // isAlternateModeEnabled, isLegacyMode and getUpdateIntervalMs.
        AppPrefs.initialize(requireContext());
        Preference notificationsPref = findPreference("hide_show_notifications");
        if (notificationsPref != null) {
            notificationsPref.setOnPreferenceClickListener(new TransportHelper(this, notificationsPref));
        }
        Preference batteryPref = findPreference("disable_battery_optimizations");
        if (batteryPref != null) {
            batteryPref.setOnPreferenceClickListener(new SettingsActions(this, batteryPref));
        }
        // Shown only on API 28 and later. Several entries below use the same threshold, while
        // others use 31, 34 or 26.
        ListPreference listPreference = (ListPreference) findPreference("mn4l25j2345h");
        if (listPreference != null) {
            listPreference.setVisible(Build.VERSION.SDK_INT >= 28);
        }
        CheckBoxPreference sdk31CheckBox = (CheckBoxPreference) findPreference("j5k4l3m2n1o0p9q8r7s6");
        if (sdk31CheckBox != null) {
            sdk31CheckBox.setVisible(Build.VERSION.SDK_INT >= 31);
        }
        CheckBoxPreference dependentCheckBox = (CheckBoxPreference) findPreference("jh356h5g424hgrjh3");
        if (dependentCheckBox != null) {
            dependentCheckBox.setVisible(Build.VERSION.SDK_INT >= 28);
        }
        CheckBoxPreference controllingCheckBox = (CheckBoxPreference) findPreference("j41kjl5jh635j6h354j");
        if (controllingCheckBox != null) {
            controllingCheckBox.setVisible(Build.VERSION.SDK_INT >= 28);
        }
        CheckBoxPreference sdk34CheckBox = (CheckBoxPreference) findPreference("64j56l4j6l6l45432");
        if (sdk34CheckBox != null) {
            sdk34CheckBox.setVisible(Build.VERSION.SDK_INT >= 34);
        }
        // The click handler is attached even on devices where the entry stays hidden.
        if (sdk34CheckBox != null) {
            sdk34CheckBox.setOnPreferenceClickListener(new CreativeTypeHelper(7));
        }
        // The pro toggle and the limiter upsell swap places. With pro unlocked, the toggle shows
        // on API 28+ and the upsell is hidden. Otherwise the toggle is hidden, and the upsell
        // shows on API 28+ with an UpgradeCallbacks click handler.
        Preference limiterPrefPro = findPreference("advanced_limiter_pro");
        CheckBoxPreference equalizerToggle = (CheckBoxPreference) findPreference("yi63u56yio36i");
        if (AppPrefs.isProUnlocked()) {
            if (equalizerToggle != null) {
                equalizerToggle.setVisible(Build.VERSION.SDK_INT >= 28);
            }
            if (limiterPrefPro != null) {
                limiterPrefPro.setVisible(false);
            }
        } else {
            if (equalizerToggle != null) {
                equalizerToggle.setVisible(false);
            }
            if (limiterPrefPro != null) {
                limiterPrefPro.setVisible(Build.VERSION.SDK_INT >= 28);
            }
            if (limiterPrefPro != null) {
                limiterPrefPro.setOnPreferenceClickListener(new UpgradeCallbacks(this));
            }
        }
        Preference backupRestorePref = findPreference("backup_restore_pref");
        if (backupRestorePref != null) {
            backupRestorePref.setOnPreferenceClickListener(new BackupRestoreClickListener(this));
        }
        // These two options are linked: each one's change listener updates the other.
        CheckBoxPreference firstExclusiveCheckBox = (CheckBoxPreference) findPreference("u6o2i453o643o6h");
        CheckBoxPreference secondExclusiveCheckBox = (CheckBoxPreference) findPreference("h6745kjh35kl4j");
        if (firstExclusiveCheckBox != null) {
            // Each listener gets the other checkbox, which is null if that key is missing from the
            // resource.
            firstExclusiveCheckBox.setOnPreferenceChangeListener(new PreferenceListener(4, secondExclusiveCheckBox));
        }
        if (secondExclusiveCheckBox != null) {
            secondExclusiveCheckBox.setOnPreferenceChangeListener(new PreferenceListener(3, firstExclusiveCheckBox));
        }
        if (controllingCheckBox != null) {
            // The listener receives the list, the dependent checkbox and the pro toggle. Any of
            // them can be null here: the toggle's own lookup may fail, and the list and dependent
            // checkbox can be missing too.
            controllingCheckBox.setOnPreferenceChangeListener(new EqualizerToggleListener(listPreference, dependentCheckBox, equalizerToggle));
        }
        // The initial enabled states mirror the link. The second box is disabled while AppPrefs
        // reports alternate mode. The first box is disabled while the value stored under the
        // second box's key is true, which defaults to false.
        if (secondExclusiveCheckBox != null) {
            secondExclusiveCheckBox.setEnabled(!AppPrefs.isAlternateModeEnabled());
        }
        if (firstExclusiveCheckBox != null) {
            // prefs is read directly. If it is still null, the Kotlin helper throws an
            // uninitialised-property exception naming mPref, and the throw after it is never
            // reached.
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            firstExclusiveCheckBox.setEnabled(!sharedPreferences.getBoolean("h6745kjh35kl4j", false));
        }
        // Legacy mode disables the same three entries that EqualizerToggleListener is given.
        if (listPreference != null) {
            listPreference.setEnabled(!AppPrefs.isLegacyMode());
        }
        if (dependentCheckBox != null) {
            dependentCheckBox.setEnabled(!AppPrefs.isLegacyMode());
        }
        if (equalizerToggle != null) {
            equalizerToggle.setEnabled(!AppPrefs.isLegacyMode());
        }
        EditTextPreference editTextPreference = (EditTextPreference) findPreference("nkjl6hn54j6h45");
        if (editTextPreference != null) {
            editTextPreference.setVisible(Build.VERSION.SDK_INT >= 28);
        }
        if (editTextPreference != null) {
            // Inserts the current interval as text. For example, a getUpdateIntervalMs value of
            // 500 fills the summary format with "500".
            String summary = getResources().getString(R.string.update_interval_summary, String.valueOf(AppPrefs.getUpdateIntervalMs()));
            editTextPreference.setSummary(summary);
        }
        if (editTextPreference != null) {
            // The listener gets both the preference and this fragment, unlike the other change
            // listeners, which get only preferences.
            editTextPreference.setOnPreferenceChangeListener(new UpdateIntervalListener(editTextPreference, this));
        }
        Preference shortcutPref = findPreference("add_shortcut");
        if (shortcutPref != null) {
            // Shown only on API 26 and later, though its click handler is attached whatever the
            // API level.
            shortcutPref.setVisible(Build.VERSION.SDK_INT >= 26);
        }
        if (shortcutPref != null) {
            shortcutPref.setOnPreferenceClickListener(new ShortcutAction(this));
        }
        // The open source licences, shown in a dialog over the settings.
        Preference licensesPref = findPreference("licenses");
        if (licensesPref != null) {
            // Returning true marks the click as handled. Showing the dialog through the child
            // fragment manager ties it to this fragment.
            licensesPref.setOnPreferenceClickListener(preference -> {
                new LicensesDialogFragment().show(getChildFragmentManager(), "LicensesDialogFragment");
                return true;
            });
        }
    }
}
