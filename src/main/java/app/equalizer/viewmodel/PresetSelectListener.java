/*
 * Handles a tap on the preset list. It records the new position in the view model and preferences,
 * then flags whether the custom band entry was chosen. After that it launches the preset job and
 * refreshes the profile name. Tapping the position already selected does nothing at all.
 * Preferences must be initialized before any tap, or the uninitialized-property error is thrown.
 */
package app.equalizer.viewmodel;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import app.settings.AppPrefs;
import app.events.JsonBitmapInfoAdapter;
import com.wellevel.equalizer.ui.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PresetSelectListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;

    public PresetSelectListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, final int position, long id) {
        final MainActivity mainActivity = this.activity;
        int initMarker = MainActivity.INIT_MARKER;
        final EqualizerViewModel viewModel = mainActivity.getViewModel();
        // Filtering same-position taps here keeps repeated taps from saving again or relaunching
        // the preset job.
        if (viewModel.selectedPresetIndex != position) {
            viewModel.selectedPresetIndex = position;
            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }
            SharedPreferences.Editor editorEdit2 = sharedPreferences.edit();
            editorEdit2.putInt("j6hl56kj3h46jlkh635l", position);
            editorEdit2.apply();
            // The last entry of the band preset list is the custom one. With 5 presets, position 4
            // sets customBandsActive and its preference to true, and positions 0 to 3 set both to
            // false.
            if (position == viewModel.getBandPresets().size() - 1) {
                viewModel.customBandsActive = true;
                SharedPreferences sharedPreferences2 = AppPrefs.prefs;
                if (sharedPreferences2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                JsonBitmapInfoAdapter.putBooleanPref(sharedPreferences2, "lj36lk36j3l46j45l3", true);
            } else {
                viewModel.customBandsActive = false;
                SharedPreferences sharedPreferences3 = AppPrefs.prefs;
                if (sharedPreferences3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPref");
                    throw null;
                }
                JsonBitmapInfoAdapter.putBooleanPref(sharedPreferences3, "lj36lk36j3l46j45l3", false);
            }
            // The job starts before the name refresh, and both run on every real change, whichever
            // branch set the custom flag.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PresetItemSelectedJob(viewModel, position, null));
            viewModel.updateCurrentProfileName();
        }
    }
}
