/*
 * Applies every frame of a float ValueAnimator to the owning collapsing toolbar controller as
 * progress. It matches the id-0 branch of AlphaAnimatorUpdateListener, without the dispatch id.
 */
package app.support;

import android.animation.ValueAnimator;

public final class ProgressAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CollapsingToolbarController owner;

    public ProgressAnimatorUpdateListener(CollapsingToolbarController controller) {
        this.owner = controller;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CollapsingToolbarController controller = this.owner;
        // getClass() acts as a null check on owner before the value is applied.
        controller.getClass();
        controller.applyProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
