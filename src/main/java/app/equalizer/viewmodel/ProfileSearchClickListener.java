/*
 * Dispatches four click actions by kind, each casting payload to the type it needs. Kind 0 logs a
 * tap on the profile name and starts a view-model job with the toolbar subtitle text. Kind 1
 * searches a music app for the sheet's song, and kind 2 goes back from the theme screen. Any other
 * kind opens a popup menu for a preset row. A payload of the wrong type throws ClassCastException
 * on click.
 */
package app.equalizer.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.binding.MainBinding;
import app.presets.PresetAdapter;
import app.presets.PresetMenuClickListener;
import app.settings.AnalyticsLogger;
import app.stats.SongActionBottomSheet;
import app.theme.ThemeFragment;
import com.wellevel.equalizer.ui.activities.MainActivity;

public final class ProfileSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ProfileSearchClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays false except in kind 0, where it becomes the is_new flag.
        boolean z = false;
        switch (this.kind) {
            case 0:
                Object obj = this.payload;
                int initMarker = MainActivity.INIT_MARKER;
                MainActivity mainActivity = (MainActivity) obj;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The subtitle text is captured at the tap, so the job receives the name shown at
                // that moment.
                String string = mainBinding.toolbar.getSubtitle().getText().toString();
                Intrinsics.checkNotNullParameter(string, "text");
                // A selected preset id of -1 marks an unsaved profile, so is_new is logged as
                // "true" then and "false" otherwise.
                if (EqualizerViewModel.getSelectedPresetId() == -1) {
                    z = true;
                }
                Pair<String, String> stringPair = new Pair<>("is_new", String.valueOf(z));
                AnalyticsLogger.logEvent("profile_name_tapped", stringPair, null, 252);
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProfileNameTappedJob(viewModel, string, null));
                break;
            case 1:
                Object obj2 = this.payload;
                SongActionBottomSheet songActionBottomSheet = (SongActionBottomSheet) obj2;
                String strEncode = Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist);
                try {
                    // Tries the app-specific search page first; if launching with the package set
                    // throws, it falls back to the same link without a package.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://music.apple.com/search?term=" + strEncode));
                    intent.setPackage("com.apple.android.music");
                    songActionBottomSheet.launchIntent(intent);
                } catch (Exception unused) {
                    songActionBottomSheet.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://music.apple.com/search?term=" + strEncode)));
                }
                songActionBottomSheet.dismiss();
                break;
            case 2:
                // A fragment not attached to an activity returns null here, so the click is
                // ignored instead of failing.
                FragmentActivity hostActivity = ((ThemeFragment) this.payload).getActivity();
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                break;
            default:
                Object obj3 = this.payload;
                PresetAdapter.PresetViewHolder presetViewHolder = (PresetAdapter.PresetViewHolder) obj3;
                View view2 = presetViewHolder.binding.button;
                Context context;
                PopupMenu popupMenu = new PopupMenu(context = view2.getContext(), view2);
                // The menu's item clicks go to a listener given both the row holder and its
                // adapter, so the handler can reach either one.
                popupMenu.getMenuInflater().inflate(2131689474, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PresetMenuClickListener(presetViewHolder, presetViewHolder.adapter));
                popupMenu.show();
                break;
        }
    }
}
