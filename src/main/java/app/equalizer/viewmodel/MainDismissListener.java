/*
 * Forwards the dismissal of a dialog to the main activity's onSheetDismissed, so the activity can
 * react however the dialog was closed. It holds nothing but the activity reference.
 */
package app.equalizer.viewmodel;

import android.content.DialogInterface;

import com.wellevel.equalizer.ui.activities.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        mainActivity.onSheetDismissed();
    }
}
