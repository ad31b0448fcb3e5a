/*
 * Builds a new NotificationPlayer around the stored tutorial activity on each get call, so callers
 * never share an instance.
 */
package app.action;

import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

public final class NotificationPlayerSupplier implements y5.m_2 {
    public final NotificationTutorialActivity activity;

    public NotificationPlayerSupplier(NotificationTutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override // y5.m_2
    public final Object get() {
        return new NotificationPlayer(this.activity);
    }
}
