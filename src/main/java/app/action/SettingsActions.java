/*
 * Acts as both an activity-result callback and a preference click handler, and casts target to
 * MainActivity or SettingsFragment depending on which callback runs.
 */
package app.action;

import androidx.activity.result.ActivityResultCallback;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

public final class SettingsActions implements ActivityResultCallback, Preference.OnPreferenceClickListener {
    public final Object target;

    public SettingsActions(SettingsFragment fragment, Preference preference) {
        this.target = fragment;
    }

    public SettingsActions(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object obj) {
        // Unboxing means a null result throws NullPointerException; only true starts the
        // foreground service.
        boolean isFirstLaunch = (Boolean) obj;
        int i = MainActivity.ZERO;
        if (isFirstLaunch) {
            ((MainActivity) target).startForegroundService();
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        androidx.fragment.app.Fragment host = (SettingsFragment) this.target;
        // Opens the system battery optimization settings and then shows a long toast. If starting
        // the activity throws, the toast is skipped, the exception is recorded with Crashlytics
        // and the click still counts as handled.
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            host.requireContext().startActivity(intent);
            Toast.makeText(host.getContext(), "Disable battery optimization for Equalizer", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception error) {
            FirebaseCrashlytics.getInstance().recordException(error);
            return true;
        }
    }
}
