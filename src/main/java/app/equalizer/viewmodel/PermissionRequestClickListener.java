/*
 * Click listener whose kind picks one of three screen-specific actions, with target cast to the
 * matching AppCompatActivity subclass at click time. Kind 0 opens a percent editor for the
 * virtualizer strength by launching VirtualizerGainTvClickContinuation in the view model's scope.
 * Kind 1 asks for the notification permission on PermissionsActivity. The constructor takes target
 * before kind, the reverse of the field order.
 */
package app.equalizer.viewmodel;

import android.os.Build;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import app.equalizer.LabelValueIntData;
import kotlin.math.MathKt;
import app.presets.ValueDialogFragment;
import app.settings.EqualizerUtils;
import androidx.appcompat.app.AppCompatActivity;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.core.content.ContextCompat;

public final class PermissionRequestClickListener implements View.OnClickListener
{
    public final int kind;
    public final AppCompatActivity target;

    public PermissionRequestClickListener(final AppCompatActivity target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final int zero = UpgradeActivity.ZERO;
                final UpgradeActivity upgradeActivity = (UpgradeActivity)this.target;
                // Every kind other than 0 and 1 selects the plan "product_yearly".
                upgradeActivity.selectPlan("product_yearly");
                return;
            }
            case 1: {
                final int defaultFlags = PermissionsActivity.defaultFlags;
                final PermissionsActivity permissionsActivity = (PermissionsActivity)this.target;
                permissionsActivity.getClass();
                // The request is made only on API 33 and above, where POST_NOTIFICATIONS is a
                // runtime permission, and only if it is not yet granted. Otherwise the click does
                // nothing.
                if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(permissionsActivity, "android.permission.POST_NOTIFICATIONS") != 0) {
                    // The result is delivered to the callback registered with this launcher, not
                    // back to this listener.
                    permissionsActivity.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
                return;
            }
            case 0: {
                final int defaultFlags = MainActivity.defaultFlags;
                final EqualizerViewModel viewModel = ((MainActivity)this.target).getViewModel();
                final List<LabelValueIntData> refreshRates = EqualizerUtils.refreshRates;
                // Same editor as the bass boost field, but seeded from virtualizerStrength. For
                // example, 0.2 starts near 20.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VirtualizerGainTvClickContinuation(viewModel, new ValueDialogFragment.ValueInitModel(ValueDialogFragment.ValueType.VALUE_PERCENT, MathKt.roundToInt(viewModel.virtualizerStrength * 100.0), 0.0, 100.0, 1.0, false, view.getId(), 0.0), null));
                return;
            }
        }
    }
}
