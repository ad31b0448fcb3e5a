/*
 * Calls `MainActivity.onResultOk` only when an activity result comes back OK. Any other code, such
 * as cancel, is ignored.
 */
package app.events;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.wellevel.equalizer.ui.activities.MainActivity;

public final class MainActivityResultListener implements ActivityResultCallback {

    public final Object target;

    public MainActivityResultListener(MainActivity activity) {
        this.target = activity;
    }

    @Override
    public void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        int state = MainActivity.sharedState;
        // A null result throws here, before the result code is read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(result, "result");
        // -1 is the "OK" result code.
        if (result.getResultCode() == -1) {
            ((MainActivity) target).onResultOk();
        }
    }
}
