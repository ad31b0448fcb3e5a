package app.action;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Selector 2 fades in the post-purchase feature rows; arg1 must be the PostPurchaseActivity. The
 * other selectors ran media3 and Firebase internals that have no public equivalent and were
 * removed; they now do nothing.
 */
public final class SwitchRunnable implements Runnable {
    public final int selector;
    public final Object arg1;

    public SwitchRunnable(int selector, Object arg1) {
        this.selector = selector;
        this.arg1 = arg1;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 2: {
                // Shows the channels view and fades it from alpha 0 to 1 over 500 ms; the animator
                // is kept in activity.animators.
                PostPurchaseActivity activity = (PostPurchaseActivity) arg1;
                View channelsView = activity.channels;
                if (channelsView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }
                channelsView.setVisibility(0);
                LinearLayout channels = activity.channels;
                if (channels == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("channels");
                    throw null;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(channels, "alpha", new float[]{0.0f, 1.0f});
                animator.setDuration(500L);
                animator.start();
                activity.animators.add(animator);
                break;
            }
        }
    }
}
