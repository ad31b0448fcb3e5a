package app.equalizer.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.MainBinding;
import app.presets.PresetAdapter;
import app.presets.PresetMenuClickListener;
import app.settings.AnalyticsLogger;
import app.stats.SongActionBottomSheet;
import app.theme.ThemeFragment;
import com.wellevel.equalizer.ui.activities.MainActivity;

/**
 * Runs one of four click actions chosen by kind. The payload must match that branch's cast:
 * MainActivity, SongActionBottomSheet, ThemeFragment or PresetAdapter.PresetViewHolder.
 */
public final class ProfileSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ProfileSearchClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean z = false;
        switch (this.kind) {
            case 0:
                Object obj = this.payload;
                int initMarker = MainActivity.INIT_MARKER;
                MainActivity mainActivity = (MainActivity) obj;
                EqualizerViewModel viewModel = mainActivity.getViewModel();
                MainBinding mainBinding = mainActivity.binding;
                if (mainBinding == null) {
                    d7.j_2.l("binding");
                    throw null;
                }
                // The subtitle is read at tap time, so the job receives the name shown when the
                // user tapped, even if it changes later.
                String string = mainBinding.toolbar.getSubtitle().getText().toString();
                d7.j_2.f(string, "text");
                // is_new is logged as "true" only when the selected preset id is -1.
                if (EqualizerViewModel.getSelectedPresetId() == -1) {
                    z = true;
                }
                O6.h_2<String, String> stringPair = new O6.h_2<>("is_new", String.valueOf(z));
                AnalyticsLogger.logEvent("profile_name_tapped", stringPair, null, 252);
                A0.h_2.j(androidx.lifecycle.l0_2.a(viewModel), null, null, new ProfileNameTappedJob(viewModel, string, null), 3);
                break;
            case 1:
                Object obj2 = this.payload;
                SongActionBottomSheet songActionBottomSheet = (SongActionBottomSheet) obj2;
                String strEncode = Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist);
                // The first attempt is limited to the Apple Music package. If that launch throws,
                // the same URL is retried with no package set.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://music.apple.com/search?term=" + strEncode));
                    intent.setPackage("com.apple.android.music");
                    songActionBottomSheet.launchIntent(intent);
                } catch (Exception unused) {
                    songActionBottomSheet.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://music.apple.com/search?term=" + strEncode)));
                }
                songActionBottomSheet.dismiss();
                break;
            case 2:
                e.i_2 hostActivity = ((ThemeFragment) this.payload).getHostActivity();
                // A null host activity makes the click a no-op.
                if (hostActivity != null) {
                    hostActivity.onBackPressed();
                }
                break;
            default:
                Object obj3 = this.payload;
                PresetAdapter.PresetViewHolder presetViewHolder = (PresetAdapter.PresetViewHolder) obj3;
                View view2 = presetViewHolder.binding.anchorView;
                Context context;
                q.Q_2 popupMenu = new q.Q_2(context = view2.getContext(), view2);
                new o.f_2(context).inflate(2131689474, popupMenu.a);
                // The menu listener is attached before the popup is shown, so the first item click
                // already reaches PresetMenuClickListener.
                popupMenu.d = new PresetMenuClickListener(presetViewHolder, presetViewHolder.adapter);
                androidx.appcompat.view.menu.i_2 popupHelper = popupMenu.c;
                // Showing needs an anchor; without one, the popup helper throws
                // IllegalStateException instead of showing.
                if (!popupHelper.b()) {
                    if (popupHelper.e == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.d(0, 0, false, false);
                }
                break;
        }
    }
}
