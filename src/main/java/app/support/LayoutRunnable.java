/*
 * Runs one of two deferred UI actions chosen by actionId. Id 3 marks the splash timer as expired
 * and asks the splash screen to re-evaluate navigation. Any other id plays the post-purchase hero
 * badge's entrance animation and keeps the animator in the activity's list.
 */
package app.support;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.SplashActivity;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

// Runnable whose behaviour is chosen by actionId and applied to target.
public final class LayoutRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public LayoutRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 3:
                int splashRequestCode = SplashActivity.requestCode;
                Log.d("SplashActivity", "Timer expired");
                SplashActivity splashActivity = (SplashActivity) this.target;
                // The flag is set before evaluateNavigation(), so that check already sees the
                // timer as expired. In the reverse order it would run against the old state.
                splashActivity.timerExpired = true;
                splashActivity.evaluateNavigation();
                return;
            default:
                PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this.target;
                // The badge is shrunk to 0.6 and made visible (0 is View.VISIBLE) before
                // animating, so the first frame matches the animator's start values.
                postPurchaseActivity.heroBadge.setScaleX(0.6f);
                postPurchaseActivity.heroBadge.setScaleY(0.6f);
                postPurchaseActivity.heroBadge.setVisibility(0);
                // Alpha goes from 0 to 1 and both scales go from 0.6 to 1 in one animator, so all
                // three move on the same timeline.
                ObjectAnimator badgeAnimator = ObjectAnimator.ofPropertyValuesHolder(postPurchaseActivity.heroBadge, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f}), PropertyValuesHolder.ofFloat("scaleX", new float[]{0.6f, 1.0f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{0.6f, 1.0f})});
                badgeAnimator.setDuration(700);
                // An overshoot with tension 2.0 carries the values past 1.0 before they settle
                // back at 1.0.
                badgeAnimator.setInterpolator(new OvershootInterpolator(2.0f));
                badgeAnimator.start();
                // Holding the animator in the activity's list keeps a reference to the running
                // animation that the activity can reach later.
                postPurchaseActivity.animators.add(badgeAnimator);
                return;
        }
    }
}
