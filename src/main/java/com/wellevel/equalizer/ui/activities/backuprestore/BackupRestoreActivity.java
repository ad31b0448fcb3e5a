/*
 * Shows the backup and restore screen: the theme is applied first, then the layout is inflated,
 * and on first creation a BackupRestoreFragment is placed in its settings container.
 */
package com.wellevel.equalizer.ui.activities.backuprestore;

import android.os.Bundle;

import app.backuprestore.BackupRestoreFragment;
import app.equalizer.viewmodel.PreferenceInitActivity;
import app.theme.ThemeStyles;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellevel.equalizer.R;

public final class BackupRestoreActivity extends PreferenceInitActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ThemeStyles.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup_restore);
        
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and replacing it again would build a second instance.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.settings_container, new BackupRestoreFragment());
            fragmentTransaction.commit();
        }
    }
}
