package app.settings;

import android.content.Intent;
import android.os.Handler;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewManager;

import app.review.EventListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

// ---------------------------------------------------------------------------
// InAppReviewCompleteListener – OnCompleteListener that launches the in-app review flow
// ---------------------------------------------------------------------------

public final class InAppReviewCompleteListener implements OnCompleteListener {
    public final ReviewManager manager;
    public final MainActivity activity;

    public InAppReviewCompleteListener(ReviewManager manager, MainActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task task) {
        // If the task failed, the result is never read and no review flow starts.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            // The review flow runs in Play's own dialog over this activity.
            final Task taskForResult = this.manager.launchReviewFlow(this.activity, reviewInfo);

            EventListener eventListener = new EventListener();
            taskForResult.addOnCompleteListener(eventListener);
        }
    }
}
