/*
 * Connects the seek bar to the view model. User drags store the new level in the view model and
 * preferences, then launch a coroutine carrying that value. A touch start sets a static pending
 * flag and refreshes the profile name, and while that flag stays set, further touches do nothing.
 */
package app.equalizer.viewmodel;

import android.content.SharedPreferences;

import app.settings.AppPrefs;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.views.MidSeekBar;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MidSeekBarListener implements MidSeekBar.OnSeekbarListener {
    public final MainActivity activity;

    public MidSeekBarListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.wellevel.equalizer.views.MidSeekBar.OnSeekbarListener
    public final void onProgressChanged(float value, boolean fromUser) {
        // Changes not made by the user are ignored, so setting the bar from code causes no write
        // and no coroutine.
        if (fromUser) {
            MainActivity mainActivity = this.activity;
            final EqualizerViewModel viewModel = mainActivity.getViewModel();
            viewModel.reverbLevel = value;
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            // Preferences must be initialized before the first drag, or the uninitialized-property
            // error is thrown and nothing is saved.
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editorEdit2 = sharedPreferences.edit();
            editorEdit2.putFloat("lj5643lk52435jl4kj", value);
            editorEdit2.apply();
            // Launched in the view model's scope only after the value has been stored and saved.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChannelBalSliderChangedCoroutine(viewModel, value, null));
        }
    }

    @Override // com.wellevel.equalizer.views.MidSeekBar.OnSeekbarListener
    public final void onTouchStart() {
        EqualizerViewModel viewModel = this.activity.getViewModel();
        // Only the first touch while the flag is clear sets it and refreshes the profile name;
        // later touches return early.
        if (EqualizerViewModel.hasPendingUpdate()) {
            return;
        }
        EqualizerViewModel.setPendingUpdate(true);
        viewModel.updateCurrentProfileName();
    }
}
