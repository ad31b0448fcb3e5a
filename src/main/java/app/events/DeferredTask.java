package app.events;

import E0.C_2;
import E0.b_2;
import E0.d_2;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * target's type must match kind: 0 C_2, 1 e.i_2, 2 m6.c_2, 3 PostPurchaseActivity, any other
 * Toolbar. A mismatch throws ClassCastException when run.
 */
public final class DeferredTask implements Runnable {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    C_2 collector = (C_2) target;
                    // The event time is read once and used both in the call and in the d_2 it
                    // carries.
                    b_2.a_2 eventTime = collector.p();
                    collector.n0(eventTime, 1028, new d_2(eventTime));
                    // Runs only after the event has been passed to n0.
                    collector.I.d();
                    return;
                }
            case 1:
                {
                    int state = e.i_2.W;
                    ((e.i_2) target).invalidateOptionsMenu();
                    return;
                }
            case 2:
                ((m6.c_2) target).c();
                return;
            case 3:
                {
                    PostPurchaseActivity activity = (PostPurchaseActivity) target;
                    View description = activity.description;
                    // activity.description must be set before a kind 3 task runs.
                    if (description == null) {
                        d7.j_2.l("description");
                        throw null;
                    }
                    // 0 is View.VISIBLE; the view is shown before fading alpha from 0 to 1 over
                    // 600 ms.
                    description.setVisibility(0);
                    TextView descriptionText = activity.description;
                    if (descriptionText == null) {
                        d7.j_2.l("description");
                        throw null;
                    }
                    ObjectAnimator animator = ObjectAnimator.ofFloat(descriptionText, "alpha", new float[]{0.0F, 1.0F});
                    animator.setDuration(600L);
                    animator.start();
                    // Each run adds one more animator to activity.animators.
                    activity.animators.add(animator);
                    return;
                }
            default:
                ((Toolbar) target).o();
                return;
        }
    }
}
