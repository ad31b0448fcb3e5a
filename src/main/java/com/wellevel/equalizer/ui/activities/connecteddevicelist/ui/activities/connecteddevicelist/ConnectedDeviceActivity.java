package com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist;

import android.os.Bundle;

import app.compat.ClickTarget;
import app.connecteddevice.ItemsFragment;
import app.fragment.FragmentTransaction;
import app.fragment.SettingsHost;

import com.wellevel.equalizer.R;

public final class ConnectedDeviceActivity extends ClickTarget {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        
        // Skipped when restoring state, because the restored fragment is already back in
        // settings_container and a new one would replace it.
        if (savedInstanceState == null) {
            SettingsHost fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = new FragmentTransaction(fragmentManager);
            fragmentTransaction.replace(R.id.settings_container, new ItemsFragment());
            fragmentTransaction.commit();
        }
    }
}
