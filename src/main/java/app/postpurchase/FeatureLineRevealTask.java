/*
 * Runnable that animates one feature row into view; the sequence posts one per row with a
 * staggered delay. It shows the container, then starts two animators that run in parallel: a 360
 * ms fade and sideways slide on the container, and a 380 ms scale pop on the row's ledOn view.
 * Both go into the activity's shared animators list alongside those of the other reveal tasks.
 */
package app.postpurchase;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

// Reveals one feature row: slides the row in, pops its indicator, and
// announces the row's label for accessibility.
public final class FeatureLineRevealTask implements Runnable {

    public final PostPurchaseActivity.RowViews item;
    public final PostPurchaseActivity activity;
    public final float translateUpDp;

    public FeatureLineRevealTask(PostPurchaseActivity.RowViews rowViews, PostPurchaseActivity postPurchaseActivity, float f) {
        this.item = rowViews;
        this.activity = postPurchaseActivity;
        this.translateUpDp = f;
    }

    @Override
    public final void run() {
		int i = PostPurchaseActivity.defaultFlags;
		PostPurchaseActivity.RowViews item = this.item;
		// Visibility 0 is View.VISIBLE; it must be set before the animation starts, because
		// raising alpha alone cannot reveal a hidden view.
		item.container.setVisibility(0);

		PropertyValuesHolder holderAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
		// Slides along X from the given offset to 0; the sequence passes dpToPx(-6), so each row
		// starts six density-independent pixels to the left.
		PropertyValuesHolder holderTranslationX = PropertyValuesHolder.ofFloat("translationX", this.translateUpDp, 0.0f);

		ObjectAnimator objectAnimatorOfPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(item.container, holderAlpha, holderTranslationX);
		objectAnimatorOfPropertyValuesHolder.setDuration(360L);
		this.activity.getClass();
		objectAnimatorOfPropertyValuesHolder.start();
		this.activity.animators.add(objectAnimatorOfPropertyValuesHolder);

		PropertyValuesHolder holderScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
		PropertyValuesHolder holderScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);

		ObjectAnimator objectAnimatorOfPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(item.ledOn, holderScaleX, holderScaleY);
		objectAnimatorOfPropertyValuesHolder2.setDuration(380L);
		// Tension 2.5 makes the indicator grow past full size before it settles back.
		objectAnimatorOfPropertyValuesHolder2.setInterpolator(new OvershootInterpolator(2.5f));
		objectAnimatorOfPropertyValuesHolder2.start();
		this.activity.animators.add(objectAnimatorOfPropertyValuesHolder2);

		TextView textView = item.label;
		CharSequence cS = textView.getText();
		textView.announceForAccessibility(cS);
	}
    }
