package app.postpurchase;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

/**
 * Shows the fill counter's value (0 to 99) on the percent label, padded to two digits like the
 * "00%" it starts from.
 */
public final class ContinueLabelPctListener implements ValueAnimator.AnimatorUpdateListener {

    public final PostPurchaseActivity activity;

    public ContinueLabelPctListener(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        TextView label = this.activity.continueLabelPct;
        if (label == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueLabelPct");
            throw null;
        }
        int percent = (Integer) animator.getAnimatedValue();
        label.setText(String.format("%02d%%", new Object[]{percent}));
    }
}
