package app.support;

import android.os.Build;
import android.view.View;

import androidx.lifecycle.l0_2;

import app.equalizer.LabelValueIntData;
import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessAttackTimeClickedContinuation;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import compat.DeviceInfo;
import coroutine.Launcher;
import permissions.PermissionStatus;
import playback.PlaybackControl;
import playback.TrackParameters;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;

/**
 * One click listener for four targets; type decides how target is cast and which action runs.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MenuClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                androidx.media3.ui.c_2.a_2 menuAdapter = (androidx.media3.ui.c_2.a_2) obj;
                androidx.media3.ui.c_2 controller = menuAdapter.this$0$;
                PlaybackControl player = controller.M0;
                // Does nothing when there is no player or the player lacks command 29.
                if (player != null && player.supportsCommand(29)) {
                    TrackParameters parameters = controller.M0.getTrackParameters();
                    PlaybackControl currentPlayer = controller.M0;
                    int sdkLevel = DeviceInfo.sdkLevel;
                    // Clears overrides for track type 1 and restores that type, then updates the
                    // menu label and closes the popup.
                    currentPlayer.setTrackParameters(parameters.toBuilder().clearOverrides(1).restoreTrackType(1).build());
                    String string = controller.getResources().getString(2131951794);
                    controller.I.e[1] = string;
                    controller.N.dismiss();
                    return;
                }
                return;
            case 1:
                int mainToken = MainActivity.initToken;
                MainActivity mainActivity = (MainActivity) obj;
                final EqualizerViewModel viewModel = mainActivity.getViewModel();
                final int id = view.getId();
                final ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> labelValues = EqualizerUtils.labelValues;
                // Maps the stored 0-1 level onto 1-120.
                final double gainLevel = AppPrefs.getGainLevel() * 119.0F + 1.0F;
                // For example, a stored 0.5 opens the dialog at 60.5 within the 1 to 120 bounds
                // passed here.
                ValueDialogFragment.ValueInitModel initModel = new ValueDialogFragment.ValueInitModel(
                        valueType,
                        gainLevel,
                        1.0,
                        120.0,
                        1.0,
                        true,
                        id,
                        1.0);
                Launcher.launch(l0_2.a(viewModel), null, null, new LoudnessAttackTimeClickedContinuation(viewModel, initModel, null), 3);
                return;
            case 2:
                int permissionsToken = PermissionsActivity.defaultFlags;
                PermissionsActivity activity = (PermissionsActivity) obj;
                activity.getClass();
                // Before API 33 notifications need no runtime permission, and nothing is requested
                // when it is already granted.
                if (Build.VERSION.SDK_INT >= 33 && PermissionStatus.check(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            default:
                int upgradeToken = UpgradeActivity.ZERO;
                ((UpgradeActivity) obj).launchPurchase("product_monthly");
                return;
        }
    }
}
