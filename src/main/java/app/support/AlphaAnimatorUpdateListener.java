/*
 * Passes each frame of a float ValueAnimator to one of two targets chosen by actionId. Id 0 feeds
 * the value to a collapsing toolbar controller as progress, and any other id sets it as the alpha
 * of a fading field's indicator. The animator must produce Float values, or the cast throws.
 */
package app.support;

import android.animation.ValueAnimator;

import app.ui.FadingField;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int actionId;
    public final Object target;

    public AlphaAnimatorUpdateListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.actionId) {
            case 0:
                CollapsingToolbarController collapsingToolbarController = (CollapsingToolbarController) this.target;
                // getClass() only forces a NullPointerException on a null target before the value
                // is used.
                collapsingToolbarController.getClass();
                collapsingToolbarController.applyProgress(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                FadingField fadingField = (FadingField) this.target;
                fadingField.getClass();
                // The animated value becomes the alpha directly, so the animator's range decides
                // the visible fade.
                fadingField.indicator.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
        }
    }
}
