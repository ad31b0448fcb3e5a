/*
 * Opens the system notification listener settings when any dialog button is pressed, since which
 * is not read. If the settings screen cannot be started, the exception goes to crash reporting and
 * a long toast shows a message instead.
 */
package app.equalizer.viewmodel;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class NotificationAccessDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public NotificationAccessDialogListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        try {
            mainActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception e) {
            // Catching here keeps an unavailable settings screen from crashing the app.
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(mainActivity, mainActivity.getString(2131952124), 1).show();
        }
    }
}
