/*
 * Routes a click through the activity's OnBackPressedDispatcher, so any registered back callbacks
 * get the event before the default back behaviour.
 */
package app.equalizer.viewmodel;

import android.view.View;

import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

// Déclenche le retour arrière de l'activité.
public final class NotificationTutorialClickListener implements View.OnClickListener {
    public final NotificationTutorialActivity activity;

    public NotificationTutorialClickListener(NotificationTutorialActivity notificationTutorialActivity) {
        this.activity = notificationTutorialActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = NotificationTutorialActivity.defaultFlags;
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
