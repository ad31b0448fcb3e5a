/*
 * Listener attached to an animator; it reaches back into the post-purchase activity for the label
 * view only when that animation finishes.
 */
package app.postpurchase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

// Hides the "unlocking" continue label once its animation ends.
public final class ContinueLabelHider extends AnimatorListenerAdapter {

    public final PostPurchaseActivity activity;

    public ContinueLabelHider(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Kotlin null check on the animator argument that the platform passes in.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        View view = this.activity.continueLabelUnlocking;
        if (view != null) {
            // Visibility 4 is View.INVISIBLE, so the label vanishes but keeps its layout space and
            // the views around it do not shift.
            view.setVisibility(4);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
            throw null;
        }
    }
}
