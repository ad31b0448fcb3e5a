/*
 * Runnable that the post-purchase sequence posts to start the activity's confetti view animation
 * once its delay elapses.
 */
package app.postpurchase;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseConfettiView;

public final class ConfettiStartTask implements Runnable {

    public final PostPurchaseActivity activity;

    public ConfettiStartTask(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void run() {
        PostPurchaseConfettiView confettiView = this.activity.confettiView;
        // The view is read only when the task fires, so it must be assigned by then; otherwise
        // Kotlin's uninitialized-property exception is thrown.
        if (confettiView != null) {
            confettiView.startAnimation();
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("confettiView");
            throw null;
        }
    }
}
