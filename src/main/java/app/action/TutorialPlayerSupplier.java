/*
 * Creates a new M0.l_2 for the stored tutorial activity on every get call.
 */
package app.action;

import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

public final class TutorialPlayerSupplier implements y5.m_2 {
    public final NotificationTutorialActivity activity;

    public TutorialPlayerSupplier(NotificationTutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override // y5.m_2
    public final Object get() {
        return new M0.l_2(this.activity);
    }
}
