/*
 * Routes a button click to one of three screens, chosen by the integer kind given at construction,
 * with target cast to the activity type that kind expects. Kind 0 opens a decibel value dialog
 * through the main screen's view model. Kind 1 sends the user to notification settings from the
 * permissions screen. Every other kind starts the one-time purchase flow on the upgrade screen. A
 * target of the wrong activity type for its kind fails with ClassCastException when the click
 * arrives.
 */
package app.equalizer.viewmodel;

import androidx.appcompat.app.AppCompatActivity;
import android.view.View;

import app.equalizer.LabelValueIntData;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0 and 1 are special, and any other value falls to the
     * purchase branch.
     */
    public final int kind;
    public final AppCompatActivity target;

    public ActionClickListener(AppCompatActivity clickTarget, int kind) {
        this.kind = kind;
        this.target = clickTarget;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AppCompatActivity clickTarget = this.target;
                int initMarker = MainActivity.INIT_MARKER;
                EqualizerViewModel viewModel = ((MainActivity) clickTarget).getViewModel();
                int id = view.getId();
                ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> list = EqualizerUtils.bandLabels;
                // Scales the stored balance level into the dialog's starting value: 0 gives 1, 1
                // gives 500, and 0.5 gives 250.5. The clicked view's id travels with the model so
                // the dialog can be tied back to this control.
                ValueDialogFragment.ValueInitModel initModel = new ValueDialogFragment.ValueInitModel(valueType, (AppPrefs.getBalanceLevel() * 499.0f) + 1.0f, 1.0d, 500.0d, 2.0d, true, id, 60.0d);
                // The dialog request runs as a coroutine in the view model's scope, so it is
                // cancelled together with the view model instead of outliving it.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoudnessReleaseTimeClickedContinuation(viewModel, initModel, null));
                break;
            case 1:
                AppCompatActivity clickTarget2 = this.target;
                int defaultFlags = PermissionsActivity.defaultFlags;
                ((PermissionsActivity) clickTarget2).openNotificationSettings();
                break;
            default:
                AppCompatActivity clickTarget3 = this.target;
                int zero = UpgradeActivity.ZERO;
                ((UpgradeActivity) clickTarget3).selectPlan("product_one_time");
                break;
        }
    }
}
