/*
 * Hosts the theme picker by applying the saved theme styles, inflating a container layout and
 * adding a ThemeFragment to it. The fragment is added only on a first start, because on
 * re-creation the fragment manager restores it from saved state and adding again would stack a
 * second copy.
 */
package com.wellevel.equalizer.ui.activities.themechooser;

import android.os.Bundle;

import app.equalizer.viewmodel.PreferenceInitActivity;
import com.wellevel.equalizer.R;
import app.theme.ThemeFragment;
import app.theme.ThemeStyles;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class ThemeChooserActivity extends PreferenceInitActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the views inflated below are styled by
        // whatever this sets.
        ThemeStyles.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_chooser_activitty);
        // RESULT_OK however this screen is closed, so the main screen reads the settings again.
        setResult(-1);
        if (savedInstanceState == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.activity_container, new ThemeFragment());
            transaction.commit();
        }
    }
}
