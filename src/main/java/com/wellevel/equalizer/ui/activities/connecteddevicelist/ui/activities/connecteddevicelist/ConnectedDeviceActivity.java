/*
 * Hosts an ItemsFragment in a plain frame layout, applying the theme before the base onCreate and
 * adding the fragment only when there is no saved state.
 */
package com.wellevel.equalizer.ui.activities.connecteddevicelist.ui.activities.connecteddevicelist;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import app.connecteddevice.ItemsFragment;
import app.theme.ThemeStyles;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellevel.equalizer.R;

public final class ConnectedDeviceActivity extends AppCompatActivity {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs ahead of super.onCreate and setContentView, so whatever it applies is in effect
        // when the layout is inflated.
        ThemeStyles.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        
        // On recreation the fragment manager brings back the existing fragment, so adding one here
        // again would duplicate it.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.settings_container, new ItemsFragment());
            fragmentTransaction.commit();
        }
    }
}
