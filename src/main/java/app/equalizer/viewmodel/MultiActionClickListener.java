/*
 * Serves three unrelated click actions, picked by kind, with each case casting payload to its own
 * type. Kind 0 opens attached info on the main activity, logs an analytics event and shows the
 * bottom sheet menu. Kind 1 searches a music app for the sheet's song and closes the sheet. Any
 * other kind toggles a card switch layout. A payload of the wrong type fails with
 * ClassCastException.
 */
package app.equalizer.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.stats.SongActionBottomSheet;
import app.settings.AnalyticsLogger;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.views.CardSwitchLayout;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public MultiActionClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Object obj = this.payload;
                int initMarker = MainActivity.INIT_MARKER;
                MainActivity mainActivity = (MainActivity) obj;
                mainActivity.openAttachedInfo();
                mainActivity.getViewModel();
                AnalyticsLogger.logEvent("attached_info_tapped", null, null, 254);
                mainActivity.showBottomSheetMenu();
                break;
            case 1:
                Object obj2 = this.payload;
                SongActionBottomSheet songActionBottomSheet = (SongActionBottomSheet) obj2;
                // Title and artist are joined with a space and URI-encoded, so spaces and symbols
                // stay inside the query parameter.
                String strEncode = Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist);
                try {
                    // First tries the search page pinned to one app package; if launching it
                    // throws, the same link is sent without a package so any handler may open it.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://music.youtube.com/search?q=" + strEncode));
                    intent.setPackage("com.google.android.apps.youtube.music");
                    songActionBottomSheet.launchIntent(intent);
                } catch (Exception unused) {
                    songActionBottomSheet.launchIntent(new Intent("android.intent.action.VIEW", Uri.parse("https://music.youtube.com/search?q=" + strEncode)));
                }
                // The sheet closes on both paths.
                songActionBottomSheet.dismiss();
                break;
            default:
                CardSwitchLayout.toggle((CardSwitchLayout) this.payload);
                break;
        }
    }
}
