/*
 * Press-and-hold handler for a ValueDialogFragment button. A press launches
 * DecreaseRepeatCoroutine in the fragment's lifecycle scope and stores its job in
 * owner.pendingJob. A release or cancel cancels that job, and a release also calls decrease once.
 * PressAndHoldTouchListener uses the same pendingJob field.
 */
package app.presets;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.view.MotionEvent;
import android.view.View;

import kotlinx.coroutines.Job;

public final class RepeatTouchListener implements View.OnTouchListener {
    public final ValueDialogFragment owner;

    public RepeatTouchListener(ValueDialogFragment valueDialogFragment) {
        this.owner = valueDialogFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Press starts a repeating job; release or cancel stops it, and release applies one more step
        if (action != MotionEvent.ACTION_DOWN) {
            // Other actions, such as moves, leave everything unchanged.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                Job pendingJob = this.owner.pendingJob;
                if (pendingJob != null) {
                    pendingJob.cancel(null);
                }
                if (action == MotionEvent.ACTION_UP) {
                    this.owner.decrease();
                }
            }
        } else {
            this.owner.pendingJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DecreaseRepeatCoroutine(owner, null));
        }
        // Returning true for every event consumes it, so the view's own touch handling, including
        // any click listener, never runs.
        return true;
    }
}
