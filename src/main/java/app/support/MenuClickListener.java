/*
 * Handles clicks for three screens, with type choosing the target's cast. Type 1 hands a dB value
 * model for the attack time to a coroutine in MainActivity's view model scope. Type 2 asks
 * PermissionsActivity to request notification permission. Every other type selects the monthly
 * product on UpgradeActivity.
 */
package app.support;

import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;

import app.equalizer.LabelValueIntData;
import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessAttackTimeClickedContinuation;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;

public final class MenuClickListener implements View.OnClickListener {
    /**
     * Must match the runtime class of target: 1 is MainActivity, 2 is PermissionsActivity, and any
     * other value is UpgradeActivity.
     */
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
            case 1:
                int mainToken = MainActivity.initToken;
                MainActivity mainActivity = (MainActivity) obj;
                final EqualizerViewModel viewModel = mainActivity.getViewModel();
                final int id = view.getId();
                final ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> labelValues = EqualizerUtils.labelValues;
                // Maps the stored 0-1 level onto 1-120.
                final double gainLevel = AppPrefs.getGainLevel() * 119.0F + 1.0F;
                // For example, a stored level of 0.5 gives 0.5 * 119 + 1 = 60.5. The fixed numbers
                // around it are 1.0, 120.0, 1.0, true, the view id and 1.0.
                ValueDialogFragment.ValueInitModel initModel = new ValueDialogFragment.ValueInitModel(
                        valueType,
                        gainLevel,
                        1.0,
                        120.0,
                        1.0,
                        true,
                        id,
                        1.0);
                // The view model's scope ties this work to the view model and not to the activity.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoudnessAttackTimeClickedContinuation(viewModel, initModel, null));
                return;
            case 2:
                int permissionsToken = PermissionsActivity.defaultFlags;
                PermissionsActivity activity = (PermissionsActivity) obj;
                // getClass() only makes a null target fail with a NullPointerException.
                activity.getClass();
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request. A result of 0, PERMISSION_GRANTED, also skips it.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    activity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                }
                return;
            default:
                int upgradeToken = UpgradeActivity.ZERO;
                ((UpgradeActivity) obj).selectPlan("product_monthly");
                return;
        }
    }
}
