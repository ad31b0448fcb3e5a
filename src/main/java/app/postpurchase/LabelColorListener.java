/*
 * Each animator frame, this unboxes the current value once as a colour int and applies that one
 * colour to both continueLabelUnlocking and continueLabelPct, which are looked up again on
 * PostPurchaseActivity every frame.
 */
package app.postpurchase;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * Colours the continue button's unlocking and percent labels with the animated colour, so they
 * stay readable once the fill has passed under them.
 */
public final class LabelColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PostPurchaseActivity activity;

    public LabelColorListener(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast means the animator must yield Integer values; any other value type throws
        // ClassCastException here, before either label changes.
        int color = (Integer) animator.getAnimatedValue();
        TextView unlocking = this.activity.continueLabelUnlocking;
        // The labels are checked one at a time, so if only continueLabelPct is unassigned, the
        // unlocking label has already been recoloured when the exception is thrown.
        if (unlocking == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueLabelUnlocking");
            throw null;
        }
        unlocking.setTextColor(color);
        TextView pct = this.activity.continueLabelPct;
        if (pct == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
            throw null;
        }
        pct.setTextColor(color);
    }
}
