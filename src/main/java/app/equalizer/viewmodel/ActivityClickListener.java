/*
 * Handles a click in one of three ways chosen by kind, casting target to the type that branch
 * needs: a WelcomeActivity for 0, a MainActivity for 1, and a SongActionBottomSheet for any other
 * value. Branch 0 opens the user guide in a custom tab, branch 1 calls openStats, and the default
 * branch searches YouTube for the song shown in the sheet.
 */
package app.equalizer.viewmodel;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import app.stats.SongActionBottomSheet;
import com.wellevel.equalizer.ui.activities.WelcomeActivity;
import com.wellevel.equalizer.ui.activities.MainActivity;

import java.util.List;

// Cas 0 : ouvre le guide d'utilisation ; cas 1 : ouvre les statistiques ;
// sinon recherche le titre sur YouTube (application, puis navigateur en repli).
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; target must match the type that kind implies, or the cast
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActivityClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = WelcomeActivity.DEFAULT_INDEX;
                List<LabelValueIntData> labelValues = EqualizerUtils.labelValues;
                EqualizerUtils.openCustomTab((WelcomeActivity) this.target, "https://docs.equalizer.example/user-guide/");
                return;
            case 1:
                int defaultIndex = MainActivity.DEFAULT_INDEX;
                ((MainActivity) this.target).openStats();
                return;
            default:
                SongActionBottomSheet songActionBottomSheet = (SongActionBottomSheet) this.target;
                // Title and artist are joined by a space and URI-encoded so they survive in the
                // query string; for example "Song" and "Band" become Song%20Band.
                String encode = Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist);
                // The intent is pinned to the YouTube app, so starting it throws when that app is
                // missing; any exception falls back to the web search page, and the sheet is
                // dismissed after either path.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube://results?search_query=" + encode));
                    intent.setPackage("com.google.android.youtube");
                    songActionBottomSheet.startActivity(intent);
                } catch (Exception e) {
                    songActionBottomSheet.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/results?search_query=" + encode)));
                }
                songActionBottomSheet.dismiss();
                return;
        }
    }
}
