/*
 * Runnable that marks the activity started and builds the whole post-purchase timeline in one
 * call. It posts delayed tasks on the activity's handler and starts delayed animators, and it adds
 * each animator to the activity's animators list. Every delay counts from this run, and most of
 * them derive from config.sequenceDurationMs. config and continueFill must be initialized
 * beforehand, or Kotlin's uninitialized-property exception is thrown.
 */
package app.postpurchase;

import app.action.SwitchRunnable;
import app.common.ActivityFlagRunnable;
import app.events.DeferredTask;
import com.google.android.material.color.MaterialColors;
import app.settings.EqualizerUtils;
import app.support.LayoutRunnable;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;

import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;

import java.util.Iterator;

// Schedules the post-purchase reveal: stamp, title, staggered feature rows,
// continue-button fill and colour transitions, then confetti.
public final class PostPurchaseSequence implements Runnable {

    public final PostPurchaseActivity activity;

    public PostPurchaseSequence(PostPurchaseActivity postPurchaseActivity) {
        this.activity = postPurchaseActivity;
    }

    @Override
    public final void run() {
        PostPurchaseActivity postPurchaseActivity = this.activity;
        postPurchaseActivity.started = true;

        PostPurchaseConfig postPurchaseConfig = postPurchaseActivity.config;
        if (postPurchaseConfig == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }

        int i = postPurchaseActivity.rows.size();
        // The divisor is clamped to at least 1, so an empty row list cannot cause a division by
        // zero in the stagger below.
        int iMax = i < 1 ? 1 : i;
        // With the 6000 ms default this gives confetti at 5200 ms, a fill phase of 3700 ms and the
        // final task at 5400 ms.
        long timingLong = postPurchaseConfig.sequenceDurationMs - 800;
        long timingLong2 = postPurchaseConfig.sequenceDurationMs - 2300;
        long timingLong3 = postPurchaseConfig.sequenceDurationMs - 600;

        // The per-row stagger spreads the rows over the fill phase: with 4 rows it is 3700 / 4 =
        // 925 ms, so the rows appear at 1500, 2425, 3350 and 4275 ms.
        long timingLong4 = timingLong2 / iMax;
        // Both -6 dp offsets become pixels: one for the stamp's vertical slide and one for each
        // row's sideways slide; the title slides from +18 dp.
        float timingFloat = EqualizerUtils.dpToPx(-6.0f);
        float timingFloat2 = EqualizerUtils.dpToPx(-6.0f);
        float timingFloat3 = EqualizerUtils.dpToPx(18.0f);

        Handler handler = postPurchaseActivity.handler;
        handler.postDelayed(new StampRevealTask(postPurchaseActivity, timingFloat), 200L);
        handler.postDelayed(new LayoutRunnable(4, postPurchaseActivity), 100L);
        handler.postDelayed(new TitleRevealTask(postPurchaseActivity, timingFloat3), 200L);
        handler.postDelayed(new DeferredTask(3, postPurchaseActivity), 600L);
        handler.postDelayed(new SwitchRunnable(2, postPurchaseActivity), 1100L);
        int i2 = 0;

        Iterator it = postPurchaseActivity.rows.iterator();
        while (it.hasNext()) {
            int i3 = i2 + 1;
            // Guards the row index against int overflow; no realistic row count reaches it.
            if (i2 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            handler.postDelayed(new FeatureLineRevealTask((PostPurchaseActivity.RowViews) it.next(), postPurchaseActivity, timingFloat2), (i2 * timingLong4) + 1500);
            i2 = i3;
        }

        View view = postPurchaseActivity.continueFill;
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("continueFill");
            throw null;
        }
        // The bar grows from 0 to full width with the same 1500 ms delay and duration as the
        // percent counter, so the bar and the number stay in step.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(view, "scaleX", 0.0f, 1.0f);
        objectAnimatorOfFloat.setStartDelay(1500L);
        objectAnimatorOfFloat.setDuration(timingLong2);
        objectAnimatorOfFloat.start();
        postPurchaseActivity.animators.add(objectAnimatorOfFloat);

        // Counts 0 to 99 over the fill phase and hands each value to ContinueLabelPctListener.
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(0, 99);
        valueAnimatorOfInt.setStartDelay(1500L);
        valueAnimatorOfInt.setDuration(timingLong2);
        valueAnimatorOfInt.addUpdateListener(new ContinueLabelPctListener(postPurchaseActivity));
        valueAnimatorOfInt.start();
        postPurchaseActivity.animators.add(valueAnimatorOfInt);

        // Each theme colour falls back to 0, which is fully transparent, if its attribute does not
        // resolve.
        int iE = MaterialColors.getColor(postPurchaseActivity, R.attr.postPurchaseFillStartColor, 0);
        int iE2 = MaterialColors.getColor(postPurchaseActivity, R.attr.postPurchaseFillEndColor, 0);
        int iE3 = MaterialColors.getColor(postPurchaseActivity, R.attr.accent, 0);

        ValueAnimator valueAnimatorOfArgb = ValueAnimator.ofArgb(iE, iE2);
        valueAnimatorOfArgb.setStartDelay(1500L);
        // The fill colour moves from start to end during the first 35% of the fill phase: 0.35 ×
        // 3700 = 1295 ms by default.
        valueAnimatorOfArgb.setDuration((long) (0.35f * timingLong2));
        valueAnimatorOfArgb.addUpdateListener(new FillColorListener(postPurchaseActivity));
        valueAnimatorOfArgb.start();
        postPurchaseActivity.animators.add(valueAnimatorOfArgb);

        ValueAnimator valueAnimatorOfArgb2 = ValueAnimator.ofArgb(iE3, iE2);
        // The label colour moves from accent to the fill end colour between 70% and 95% of the
        // fill phase: 4090 to 5015 ms by default.
        valueAnimatorOfArgb2.setStartDelay(1500 + ((long) (0.7f * timingLong2)));
        valueAnimatorOfArgb2.setDuration((long) (0.25f * timingLong2));
        valueAnimatorOfArgb2.addUpdateListener(new LabelColorListener(postPurchaseActivity));
        valueAnimatorOfArgb2.start();
        postPurchaseActivity.animators.add(valueAnimatorOfArgb2);

        // The fill ends at 1500 + 3700 = 5200 ms, so confetti starts just as the fill completes.
        handler.postDelayed(new ConfettiStartTask(postPurchaseActivity), timingLong);
        // Posted 200 ms after the confetti, at 5400 ms by default, as the last step of the
        // timeline.
        handler.postDelayed(new ActivityFlagRunnable(postPurchaseActivity, 1), timingLong3);
    }
}
