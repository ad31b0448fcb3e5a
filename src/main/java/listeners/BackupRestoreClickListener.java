/*
 * Starts BackupRestoreActivity through the settings fragment that owns the row.
 */
package listeners;

import android.content.Intent;

import androidx.preference.Preference;

import com.wellevel.equalizer.ui.activities.backuprestore.BackupRestoreActivity;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

/**
 * Settings row "backup and restore": opens the backup screen.
 */
public final class BackupRestoreClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;

    public BackupRestoreClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // requireContext throws if the fragment is not attached, so the click must arrive while
        // the fragment is shown.
        fragment.startActivity(new Intent(fragment.requireContext(), BackupRestoreActivity.class));
        // Returning true marks the click handled, so the preference runs no click behaviour of its
        // own.
        return true;
    }
}
