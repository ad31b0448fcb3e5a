/*
 * Click listener for two screens, chosen by kind. Kind 0 treats target as a WelcomeActivity and
 * starts PermissionsActivity from it. Every other kind treats target as a SongActionBottomSheet,
 * opens a web search for its title and artist through a VIEW intent, then dismisses the sheet.
 */
package app.equalizer.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.stats.SongActionBottomSheet;
import com.wellevel.equalizer.ui.activities.WelcomeActivity;
import com.wellevel.equalizer.ui.activities.PermissionsActivity;

public final class IntroClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public IntroClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            default: {
                final SongActionBottomSheet songActionBottomSheet = (SongActionBottomSheet)this.target;
                // Title and artist are joined by one space, and Uri.encode escapes the result, so
                // spaces and symbols in either one cannot break the query string.
                final Uri parse = Uri.parse("https://www.google.com/search?q=" + Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist));
                songActionBottomSheet.startActivity(new Intent("android.intent.action.VIEW", parse));
                // The sheet is dismissed only after startActivity has returned.
                songActionBottomSheet.dismiss();
                return;
            }
            case 0: {
                final int defaultIndex = WelcomeActivity.DEFAULT_INDEX;
                final Context context = (WelcomeActivity)this.target;
                // The activity itself is the Context for the explicit intent. The welcome screen
                // is not finished here, so it stays on the back stack.
                context.startActivity(new Intent(context, PermissionsActivity.class));
                return;
            }
        }
    }
}
