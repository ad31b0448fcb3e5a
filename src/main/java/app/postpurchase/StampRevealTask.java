/*
 * Runnable that the sequence posts 200 ms after it starts. It makes the activity's stamp visible,
 * then runs one 700 ms animator that fades the stamp in while moving it along Y from the passed
 * offset to 0. It adds that animator to the activity's shared animators list.
 */
package app.postpurchase;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

// Shows the stamp and fades it in while sliding it vertically to its rest position.
public final class StampRevealTask implements Runnable {

    public final PostPurchaseActivity activity;
    public final float translateUpDp;

    public StampRevealTask(PostPurchaseActivity postPurchaseActivity, float f) {
        this.activity = postPurchaseActivity;
        this.translateUpDp = f;
    }

    @Override
    public final void run() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        View view = postPurchaseActivity.stamp;
        // stamp must be initialized before this task runs; both reads of it throw Kotlin's
        // uninitialized-property exception when it is unset.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stamp");
            throw null;
        }
        // Visibility 0 (View.VISIBLE) is set first, because the alpha animation alone cannot
        // reveal a hidden view.
        view.setVisibility(0);

        View stamp = this.activity.stamp;
        if (stamp == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("stamp");
            throw null;
        }

        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        // The sequence passes dpToPx(-6), a negative Y offset, so the stamp starts slightly above
        // its place and settles downward.
        PropertyValuesHolder holderTranslationY = PropertyValuesHolder.ofFloat("translationY", this.translateUpDp, 0.0f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(stamp, holderAlpha, holderTranslationY);
        objectAnimator.setDuration(700L);
        objectAnimator.start();
        this.activity.animators.add(objectAnimator);
    }
}
