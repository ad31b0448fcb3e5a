package app.review;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Told when the in-app review flow ends. Play does not say whether a review was left, so the end
 * is only logged.
 */
public final class EventListener implements OnCompleteListener {
    @Override
    public void onComplete(Task task) {
        Log.d("InAppReview", "Review flow finished");
    }
}
