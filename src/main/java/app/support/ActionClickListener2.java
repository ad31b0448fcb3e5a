/*
 * Turns one View click into one of four screen actions, chosen by the actionId fixed at
 * construction, with target cast to the type that branch expects. Id 1 opens a stereo-width value
 * editor through the main screen's view model on a coroutine. Id 2 starts the notification
 * tutorial from the permissions screen, and id 3 closes a bottom sheet and its host activity. Any
 * other id finishes the post-purchase screen with a result. If actionId and the type of target
 * disagree, the click fails with ClassCastException, not the constructor.
 */
package app.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessThresholdClickedContinuation;
import app.equalizer.LabelValueIntData;
import app.presets.BottomSheetFragment;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

// Click listener whose behaviour is chosen by actionId and applied to target.
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the onClick branch: 1, 2 and 3 have their own branches and every other value falls
     * through to the post-purchase branch.
     */
    public final int actionId;
    public final Object target;

    public ActionClickListener2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 1:
                int mainRequestCode = MainActivity.requestCode;
                MainActivity mainActivity = (MainActivity) this.target;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                int id = view.getId();
                ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> entries = EqualizerUtils.entries;
                // A stored value f becomes f*90-90, so 0 gives -90, 0.5 gives -45 and 1 gives 0.
                // The -90.0 and 0.0 passed on the next line are the ends of this range.
                double stereoWidth = AppPrefs.getStereoWidth() * 90.0f + -90.0f;
                ValueDialogFragment.ValueInitModel valueInitModel = new ValueDialogFragment.ValueInitModel(valueType, stereoWidth, -90.0d, 0.0d, 1.0d, true, id, -2.0d);
                // Runs in the view model's scope, so the coroutine is cancelled when the view
                // model is cleared, not when the activity is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoudnessThresholdClickedContinuation(viewModel, valueInitModel, null));
                return;
            case 2:
                int permissionsRequestCode = PermissionsActivity.defaultFlags;
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                // The permissions screen is not finished, so it stays below the tutorial in the
                // back stack.
                permissionsActivity.startActivity(new Intent(permissionsActivity, NotificationTutorialActivity.class));
                return;
            case 3:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                // The sheet is dismissed first. getActivity() is null once the fragment is
                // detached, and then only the dismissal happens.
                bottomSheetFragment.dismiss();
                Activity activity = bottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this.target;
                // Clicks before the sequence has completed are ignored.
                if (postPurchaseActivity.sequenceCompleted) {
                    // -1 is Activity.RESULT_OK, returned to the caller that started this screen
                    // for a result.
                    postPurchaseActivity.setResult(-1);
                    postPurchaseActivity.finish();
                    return;
                }
                return;
        }
    }
}
