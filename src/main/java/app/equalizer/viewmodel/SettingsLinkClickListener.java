/*
 * Click listener with four actions chosen by kind, with target cast per kind. Kind 0 opens the
 * bass boost percent editor through BassBoostGainTvClickContinuation in the view model's scope.
 * Kind 1 sends the user to a system settings screen for notification access. Kind 2 flips the
 * switch on an ignored-app row. Every other kind closes UpgradeActivity.
 */
package app.equalizer.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelKt;
import app.equalizer.LabelValueIntData;
import kotlin.math.MathKt;
import app.presets.ValueDialogFragment;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.NotificationTutorialActivity;
import com.wellevel.equalizer.ui.activities.stats.IgnoredAppsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SettingsLinkClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public SettingsLinkClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 1: {
                final int defaultFlags = NotificationTutorialActivity.defaultFlags;
                final Context context = (NotificationTutorialActivity)this.target;
                context.getClass();
                // Tries three settings screens in order, falling back only when the previous
                // startActivity throws: notification listener settings, then this app's
                // notification settings, then the app details page. Each failure is recorded to
                // Crashlytics before the next attempt. A failure of the last attempt is not caught
                // here and leaves onClick.
                try {
                    context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                }
                catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    try {
                        final Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                        // The package extra names this app, so the screen opens on this app's own
                        // entry.
                        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
                        context.startActivity(intent);
                    }
                    catch (Exception ex2) {
                        FirebaseCrashlytics.getInstance().recordException(ex2);
                        final Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // App details takes a package: URI as data rather than as an extra.
                        intent2.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent2);
                    }
                }
                return;
            }
            case 2: {
                final IgnoredAppsActivity.AppListAdapter.AppViewHolder appViewHolder = (IgnoredAppsActivity.AppListAdapter.AppViewHolder)this.target;
                final MaterialSwitch ignoredSwitch = appViewHolder.ignoredSwitch;
                // setChecked notifies any checked-change listener on the switch, so a click on the
                // row has the same effect as tapping the switch itself.
                ignoredSwitch.setChecked(!ignoredSwitch.isChecked());
                return;
            }
            default: {
                final int zero = UpgradeActivity.ZERO;
                final UpgradeActivity upgradeActivity = (UpgradeActivity)this.target;
                // finish closes the upgrade screen and returns to whatever is below it on the back
                // stack.
                upgradeActivity.finish();
                return;
            }
            case 0: {
                final int defaultFlags = MainActivity.defaultFlags;
                final EqualizerViewModel viewModel = ((MainActivity)this.target).getViewModel();
                final List<LabelValueIntData> refreshRates = EqualizerUtils.refreshRates;
                // Opens a percent editor over [0, 100] with step 1, seeded from bassBoostStrength
                // times 100. For example, 0.35 starts near 35.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BassBoostGainTvClickContinuation(viewModel, new ValueDialogFragment.ValueInitModel(ValueDialogFragment.ValueType.VALUE_PERCENT, MathKt.roundToInt(viewModel.bassBoostStrength * 100.0), 0.0, 100.0, 1.0, false, view.getId(), 0.0), null));
                return;
            }
        }
    }
}
