// Library internals (R8 merged them into InAppReviewCompleteListener); kept out of the build.
package app.settings;

import I4.D_2;
import I4.TaskCompletionSource;
import I4.Tasks;
import u5.ReviewInfo;

/**
 * The Play review library code that R8 inlined into InAppReviewCompleteListener.onComplete: the
 * body of ReviewManager.launchReviewFlow, which the build calls instead.
 */
final class InAppReviewCompleteListenerLibraryParts {
    u5.f_2 manager;
    com.wellevel.equalizer.ui.activities.MainActivity activity;

    void launchReviewFlow(ReviewInfo reviewInfo) {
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
        // Both branches end with the same EventListener attached to their task.
    }
}
