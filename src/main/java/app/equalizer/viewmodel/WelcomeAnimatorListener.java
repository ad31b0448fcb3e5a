/*
 * Restarts the given AnimatorSet each time an animation ends, looping it until the WelcomeActivity
 * is finishing.
 */
package app.equalizer.viewmodel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.wellevel.equalizer.ui.activities.WelcomeActivity;
import kotlin.jvm.internal.Intrinsics;

// Relance l'animation tant que l'activité n'est pas en cours de fermeture.
public final class WelcomeAnimatorListener extends AnimatorListenerAdapter {
    public final AnimatorSet animatorSet;
    public final WelcomeActivity activity;

    public WelcomeAnimatorListener(WelcomeActivity welcomeActivity, AnimatorSet animatorSet) {
        this.activity = welcomeActivity;
        this.animatorSet = animatorSet;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // A null animator throws before the finishing check.
        Intrinsics.checkNotNullParameter(animator, "animation");
        // This check is the only exit from the loop; without it the set would keep restarting
        // after the screen closes.
        if (this.activity.isFinishing()) {
            return;
        }
        this.animatorSet.start();
    }
}
