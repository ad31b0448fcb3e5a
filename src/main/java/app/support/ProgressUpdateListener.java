/*
 * Copies each animated value from a ValueAnimator into the bar's l0 field, then invalidates the
 * area held in bar.D so it redraws. The animator must produce Float values, or the cast fails.
 */
package app.support;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final androidx.media3.ui.b_2 owner;

    public ProgressUpdateListener(androidx.media3.ui.b_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        androidx.media3.ui.b_2 bar = this.owner;
        bar.getClass();
        bar.l0 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        bar.invalidate(bar.D);
    }
}
