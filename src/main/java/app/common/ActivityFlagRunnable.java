package app.common;

import android.animation.ObjectAnimator;
import android.widget.TextView;

import app.postpurchase.ContinueLabelHider;
import app.postpurchase.ContinueLabelPctHider;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * Last step of the post-purchase sequence (kind 1): the unlocking and percent labels fade out, the
 * full call-to-action label fades in, and the sequence counts as completed, so continue and back
 * now close the screen.
 */
public final class ActivityFlagRunnable implements Runnable {
    public final PostPurchaseActivity activity;
    public final int kind;

    public ActivityFlagRunnable(PostPurchaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        PostPurchaseActivity activity = this.activity;
        ObjectAnimator hideUnlocking = ObjectAnimator.ofFloat(activity.continueLabelUnlocking, "alpha", 1.0f, 0.0f);
        hideUnlocking.setDuration(200L);
        hideUnlocking.addListener(new ContinueLabelHider(activity));
        hideUnlocking.start();
        activity.animators.add(hideUnlocking);
        ObjectAnimator hidePct = ObjectAnimator.ofFloat(activity.continueLabelPct, "alpha", 1.0f, 0.0f);
        hidePct.setDuration(200L);
        hidePct.addListener(new ContinueLabelPctHider(activity));
        hidePct.start();
        activity.animators.add(hidePct);
        TextView full = activity.continueLabelFull;
        full.setText(activity.config.ctaLabel);
        // 0 is View.VISIBLE.
        full.setAlpha(0.0f);
        full.setVisibility(0);
        ObjectAnimator showFull = ObjectAnimator.ofFloat(full, "alpha", 0.0f, 1.0f);
        showFull.setDuration(300L);
        showFull.start();
        activity.animators.add(showFull);
        activity.sequenceCompleted = true;
    }
}
