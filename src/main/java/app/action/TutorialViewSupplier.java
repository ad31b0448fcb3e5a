/*
 * Builds a fresh K0.m_2 on each get call. It uses a new R0.j_2 and an A0.j_2.a_2 created with the
 * stored activity, so no two results share these parts.
 */
package app.action;

import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;

public final class TutorialViewSupplier implements y5.m_2 {
    public final NotificationTutorialActivity activity;

    public TutorialViewSupplier(NotificationTutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override // y5.m_2
    public final Object get() {
        R0.j_2 extractors = new R0.j_2();
        NotificationTutorialActivity tutorialActivity = this.activity;
        A0.j_2.a_2 dataFactory = new A0.j_2.a_2(tutorialActivity);
        return new K0.m_2(dataFactory, extractors);
    }
}
