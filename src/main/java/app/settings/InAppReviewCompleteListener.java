package app.settings;

import android.content.Intent;
import android.os.Handler;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.review.EventListener;
import I4.D_2;
import I4.OnCompleteListener;
import I4.Task;
import I4.TaskCompletionSource;
import I4.Tasks;
import u5.ReviewInfo;

// ---------------------------------------------------------------------------
// InAppReviewCompleteListener – OnCompleteListener that launches the in-app review flow
// ---------------------------------------------------------------------------

public final class InAppReviewCompleteListener implements OnCompleteListener {
    public final u5.f_2 manager;
    public final MainActivity activity;

    public InAppReviewCompleteListener(u5.f_2 manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // If task.k() is false, the result is never read and no review flow starts.
        if (task.k()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            u5.f_2 reviewManager = this.manager;
            final D_2 taskForResult;
            // When reviewInfo.b() holds, no activity is launched and an already-completed task
            // stands in for the flow.
            if (reviewInfo.b()) {
                taskForResult = Tasks.forResult(null);
            } else {
                // The wrapper activity receives reviewInfo.a() as confirmation_intent and the
                // current system UI visibility flags as window_flags.
                Intent intent = new Intent(this.activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", this.activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                Handler handler = reviewManager.b;
                // taskCompletionSource goes to the result receiver; its task is the one the
                // listener below waits on.
                intent.putExtra("result_receiver", new u5.e_2(handler, taskCompletionSource));
                this.activity.startActivity(intent);
                taskForResult = taskCompletionSource.a;
            }

            EventListener eventListener = new EventListener();
            // Both branches end with the same EventListener attached to their task.
            taskForResult.m(eventListener);
        }
    }
}
