/*
 * Each animator frame, this looks up PostPurchaseActivity's continueFill again and tints its
 * background with the animator's current value, which must be an Integer colour.
 */
package app.postpurchase;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * Tints the continue button's fill with the animated colour, so the fill changes colour as it
 * grows.
 */
public final class FillColorListener implements ValueAnimator.AnimatorUpdateListener {

    public final PostPurchaseActivity activity;

    public FillColorListener(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        View fill = this.activity.continueFill;
        // Reading continueFill before the activity has assigned it throws
        // UninitializedPropertyAccessException rather than yielding null.
        if (fill == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueFill");
            throw null;
        }
        fill.setBackgroundTintList(ColorStateList.valueOf((Integer) animator.getAnimatedValue()));
    }
}
