package app.postpurchase;

import android.animation.ValueAnimator;

import app.settings.EqualizerUtils;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseConfettiView;

/**
 * Advances the confetti burst on each animator frame: particles move with their velocity, fall
 * under gravity, spin, and fade out over the last 40 % of the run; then the view is redrawn.
 */
public final class ConfettiUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final PostPurchaseConfettiView view;

    public ConfettiUpdateListener(int kind, PostPurchaseConfettiView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        PostPurchaseConfettiView view = this.view;
        long playTime = animator.getCurrentPlayTime();
        // Seconds since the previous frame; velocities are in pixels per second.
        float dt = (playTime - view.elapsedTime) / 1000.0f;
        view.elapsedTime = playTime;
        float gravity = EqualizerUtils.dpToPx(900.0f);
        float fraction = animator.getAnimatedFraction();
        int alpha = fraction < 0.6f ? 255 : (int) (255 * (1.0f - fraction) / 0.4f);
        for (Object item : view.particles) {
            PostPurchaseConfettiView.Particle particle = (PostPurchaseConfettiView.Particle) item;
            particle.vy += gravity * dt;
            particle.x += particle.vx * dt;
            particle.y += particle.vy * dt;
            particle.rotation += particle.rotationSpeed * dt;
            particle.alpha = Math.max(0, Math.min(255, alpha));
        }
        view.invalidate();
    }
}
