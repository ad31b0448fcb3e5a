package app.equalizer.viewmodel;

import android.content.Context;
import android.os.Bundle;

import app.settings.AppPrefs;

// Activité de base : initialise les préférences partagées avant super.onCreate().
public class PreferenceInitActivity extends j.e_2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context appContext = getApplicationContext();
        d7.j_2.e(appContext, "getApplicationContext(...)");
        // Created once and reused by later activities. It is set before super.onCreate(), so
        // AppPrefs.prefs exists before anything that call runs.
        if (AppPrefs.prefs == null) {
            AppPrefs.prefs = D1.g_2.a(appContext.getApplicationContext());
        }
        super.onCreate(savedInstanceState);
    }
}
