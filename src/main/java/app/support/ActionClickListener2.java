package app.support;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.l0_2;

import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessThresholdClickedContinuation;
import app.model.Entry;
import app.presets.BottomSheetFragment;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.postpurchase.PostPurchaseActivity;
import util.coroutines.CoroutineLauncher;

import java.util.List;

// Click listener whose behaviour is chosen by actionId and applied to target.
public final class ActionClickListener2 implements View.OnClickListener {
    public final int actionId;
    public final Object target;

    /**
     * actionId picks the branch in onClick. target must have the type that branch casts to, or the
     * click throws ClassCastException.
     */
    public ActionClickListener2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                androidx.media3.ui.c_2 playerControlView = ((androidx.media3.ui.c_2.i_2) this.target).this$0$;
                u0.x_2 player = playerControlView.M0;
                // With no player, or when H(29) is false, the click is ignored and N stays open.
                if (player != null && player.H(29)) {
                    u0.C_2 parameters = playerControlView.M0.R();
                    playerControlView.M0.r(parameters.a().b(3).d().f().h().a());
                    playerControlView.N.dismiss();
                    return;
                }
                return;
            case 1:
                int mainRequestCode = MainActivity.requestCode;
                MainActivity mainActivity = (MainActivity) this.target;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                int id = view.getId();
                ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<Entry> entries = EqualizerUtils.entries;
                // The pref is mapped as pref*90-90. So 0 gives -90, 0.5 gives -45, and 1 gives 0,
                // inside the -90.0 to 0.0 values passed next.
                double stereoWidth = AppPrefs.getStereoWidth() * 90.0f + -90.0f;
                ValueDialogFragment.ValueInitModel valueInitModel = new ValueDialogFragment.ValueInitModel(valueType, stereoWidth, -90.0d, 0.0d, 1.0d, true, id, -2.0d);
                CoroutineLauncher.launch(l0_2.a(viewModel), null, null,
                new LoudnessThresholdClickedContinuation(viewModel, valueInitModel, null), 3);
                return;
            case 2:
                int permissionsRequestCode = PermissionsActivity.defaultFlags;
                PermissionsActivity permissionsActivity = (PermissionsActivity) this.target;
                permissionsActivity.startActivity(new Intent(permissionsActivity, NotificationTutorialActivity.class));
                return;
            case 3:
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) this.target;
                bottomSheetFragment.dismiss();
                // The sheet is dismissed first. The host is finished only if the fragment is still
                // attached, because getActivity() returns null after detach.
                Activity activity = bottomSheetFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            default:
                PostPurchaseActivity postPurchaseActivity = (PostPurchaseActivity) this.target;
                // Clicks do nothing until the sequence completes. Then the result is RESULT_OK
                // (-1) and the activity closes.
                if (postPurchaseActivity.sequenceCompleted) {
                    postPurchaseActivity.setResult(-1);
                    postPurchaseActivity.finish();
                    return;
                }
                return;
        }
    }
}
