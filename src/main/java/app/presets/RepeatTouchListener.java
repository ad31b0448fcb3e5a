package app.presets;

import F4.L_2;

import android.view.MotionEvent;
import android.view.View;

import coroutine.core.o0_2;

/**
 * Hold-to-repeat for decrease(). Returning true consumes every touch, so no click listener on the
 * view fires.
 */
public final class RepeatTouchListener implements View.OnTouchListener {
    public final ValueDialogFragment owner;

    public RepeatTouchListener(ValueDialogFragment valueDialogFragment) {
        this.owner = valueDialogFragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // Press starts a repeating job; release cancels it and applies one more step
        if (action != 0) {
            if (action == 1) {
                o0_2 pendingJob = this.owner.pendingJob;
                if (pendingJob != null) {
                    pendingJob.h(null);
                }
                this.owner.decrease();
            }
        } else {
            // Kept in pendingJob so the release branch can cancel it.
            this.owner.pendingJob = A0.h_2.j(L_2.f(this.owner), null, null, new DecreaseRepeatCoroutine(owner, null), 3);
        }
        return true;
    }
}
