/*
 * Runnable that the sequence posts 200 ms after it starts. It makes the activity's title visible,
 * then runs one 700 ms animator that fades the title in while moving it along Y from the passed
 * offset to 0. It adds that animator to the activity's shared animators list.
 */
package app.postpurchase;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

// Shows the title and fades it in while sliding it vertically to its rest
// position with a slight overshoot.
public final class TitleRevealTask implements Runnable {

    public final PostPurchaseActivity activity;
    public final float translateUpDp;

    public TitleRevealTask(PostPurchaseActivity postPurchaseActivity, float f) {
        this.activity = postPurchaseActivity;
        this.translateUpDp = f;
    }

    @Override
    public final void run() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        View view = postPurchaseActivity.title;
        // title is read twice, first as a View to set visibility and then as a TextView to
        // animate; each read throws Kotlin's uninitialized-property exception when unset.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        view.setVisibility(0);

        TextView textView = this.activity.title;
        if (textView == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }

        PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        // The sequence passes dpToPx(18), a positive offset, so the title rises into place from
        // below, the opposite way to the stamp.
        PropertyValuesHolder holderTranslationY = PropertyValuesHolder.ofFloat("translationY", this.translateUpDp, 0.0f);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(textView, holderAlpha, holderTranslationY);
        objectAnimator.setDuration(700L);
        // Tension 0.5 carries the title slightly past its rest position before it settles, a
        // milder overshoot than the rows' 2.5.
        objectAnimator.setInterpolator(new OvershootInterpolator(0.5f));
        objectAnimator.start();
        this.activity.animators.add(objectAnimator);
    }
}
