/*
 * Handles clicks for two screens through one listener. With type 1 the target is taken as
 * MainActivity, and a click hands a dB value model for the bass gain to a coroutine launched in
 * its view model's scope. Any other type takes the target as UpgradeActivity: the click stores a
 * boolean preference, starts MainActivity and closes the upgrade screen. The cast in onClick must
 * match the callback given to the constructor, or the click throws ClassCastException.
 */
package app.support;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.equalizer.LabelValueIntData;
import app.equalizer.viewmodel.EqualizerViewModel;
import app.equalizer.viewmodel.LoudnessGainClickedContinuation;
import app.presets.ValueDialogFragment;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.List;

/**
 * One click listener for two targets; type decides how target is cast and which action runs.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 is the MainActivity case, and every other value is the
     * UpgradeActivity case.
     */
    public final int type;
    public final KeyEvent.Callback target;

    public ActionClickListener(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.target;
        switch (this.type) {
            case 1:
                int token = MainActivity.initToken;
                MainActivity mainActivity = (MainActivity) callback;
                final EqualizerViewModel viewModel = mainActivity.getViewModel();
                // The clicked view's id goes into the value model, so the coroutine can tell which
                // control started it.
                final int id = view.getId();
                final ValueDialogFragment.ValueType valueType = ValueDialogFragment.ValueType.VALUE_DB;
                List<LabelValueIntData> labelValues = EqualizerUtils.labelValues;
                // Scales the stored bass level by getMaxItems(); for example, a level of 0.5 with
                // 10 items gives 5.0.
                final double gainLevel = viewModel.bassLevel * AppPrefs.getMaxItems();
                // The other numbers passed with the scaled level are fixed: 0.0, getMaxItems(),
                // 0.2, false, the view id and 0.0.
                ValueDialogFragment.ValueInitModel valueInitModel = new ValueDialogFragment.ValueInitModel(
                        valueType,
                        gainLevel,
                        0.0,
                        (double) AppPrefs.getMaxItems(),
                        0.2,
                        false, id, 0.0);
                // Launches in the view model's scope with the default start mode, so the work is
                // tied to that view model and not to the activity.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoudnessGainClickedContinuation(viewModel, valueInitModel, null));
                return;
            default:
                int upgradeToken = UpgradeActivity.ZERO;
                UpgradeActivity activity = (UpgradeActivity) callback;
                // getClass() only makes a null target fail at once with a NullPointerException.
                activity.getClass();
                SharedPreferences prefs = AppPrefs.prefs;
                // AppPrefs.prefs must be set up before this click; otherwise the Kotlin
                // uninitialized-property exception is thrown under the name "mPref".
                if (prefs == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                // apply() writes the flag asynchronously, so the flag is already set in memory
                // when MainActivity starts.
                prefs.edit().putBoolean("0nb04rd1ng_c0mpl3t3d_fl0w3q", true).apply();
                Intent intent = new Intent(activity, (Class<?>) MainActivity.class);
                intent.setFlags(268468224);
                activity.startActivity(intent);
                // Finishing removes the upgrade screen, so it is not left under MainActivity.
                activity.finish();
                return;
        }
    }
}
