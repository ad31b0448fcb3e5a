/*
 * Animator listener that makes the post-purchase activity's continueLabelPct view invisible when
 * its animation ends.
 */
package app.postpurchase;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

public final class ContinueLabelPctHider extends AnimatorListenerAdapter {

    public final PostPurchaseActivity activity;

    public ContinueLabelPctHider(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(animator, "animation");
        View view = this.activity.continueLabelPct;
        // The view is read at end time and must be assigned by then, or Kotlin's
        // uninitialized-property exception is thrown; visibility 4 (View.INVISIBLE) keeps its
        // layout space.
        if (view != null) {
            view.setVisibility(4);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
            throw null;
        }
    }
}
