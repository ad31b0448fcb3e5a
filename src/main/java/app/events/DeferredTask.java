/*
 * Runs one UI action on `target`, chosen by `kind`. Kind 1 refreshes an activity's options menu,
 * kind 3 fades in `PostPurchaseActivity`'s description, and any other kind opens a toolbar's
 * overflow menu.
 */
package app.events;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * target's type must match kind: 1 an Activity, 3 PostPurchaseActivity, any other
 * Toolbar. A mismatch throws ClassCastException when run.
 */
public final class DeferredTask implements Runnable {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;
    /**
     * Its required type depends on `kind`; the class comment gives the mapping.
     */
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 1:
                {
                    ((android.app.Activity) target).invalidateOptionsMenu();
                    return;
                }
            case 3:
                {
                    PostPurchaseActivity activity = (PostPurchaseActivity) target;
                    View description = activity.description;
                    // A null `description` means the property has not been set yet, so the run
                    // stops with `UninitializedPropertyAccessException` instead of a
                    // `NullPointerException`.
                    if (description == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("description");
                        throw null;
                    }
                    // 0 is `View.VISIBLE`. The view must be visible before the alpha animation
                    // starts, or the fade would not be seen.
                    description.setVisibility(0);
                    TextView descriptionText = activity.description;
                    if (descriptionText == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("description");
                        throw null;
                    }
                    // Animates alpha from fully transparent to opaque over 600 ms.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(descriptionText, "alpha", new float[]{0.0F, 1.0F});
                    animator.setDuration(600L);
                    animator.start();
                    // The animator is kept in the activity's `animators` list after it starts.
                    activity.animators.add(animator);
                    return;
                }
            default:
                ((Toolbar) target).showOverflowMenu();
                return;
        }
    }
}
