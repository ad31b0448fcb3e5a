/*
 * Base activity that fills the shared AppPrefs.prefs field with the default shared preferences
 * before calling super.onCreate, so subclasses can read it from their own onCreate on.
 */
package app.equalizer.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import android.content.Context;
import android.os.Bundle;

import app.settings.AppPrefs;
import kotlin.jvm.internal.Intrinsics;

// Activité de base : initialise les préférences partagées avant super.onCreate().
public class PreferenceInitActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context appContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getApplicationContext(...)");
        // Only the first activity to start sets the field; later activities keep the existing
        // instance.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = PreferenceManager.getDefaultSharedPreferences(appContext.getApplicationContext());
        }
        super.onCreate(savedInstanceState);
    }
}
