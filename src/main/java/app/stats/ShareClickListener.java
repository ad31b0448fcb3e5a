/*
 * Shares the sheet's song as plain text through the system chooser, then dismisses the sheet.
 */
package app.stats;

import android.content.Intent;
import android.view.View;

public final class ShareClickListener implements View.OnClickListener {
    public final SongActionBottomSheet sheet;

    public ShareClickListener(SongActionBottomSheet songActionBottomSheet) {
        this.sheet = songActionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SongActionBottomSheet songActionBottomSheet = this.sheet;
        String str = songActionBottomSheet.title + " - " + songActionBottomSheet.artist;
        // The text is "title - artist", a blank line, then a store link; a null title or artist
        // appears as the word null.
        String str2 = str + "\n\nhttps://play.google.com/store/apps/details?id=YOUR_APP_ID";
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str2);
        // The chooser is titled from a string resource; the sheet is dismissed right after the
        // chooser starts.
        songActionBottomSheet.startActivity(Intent.createChooser(intent, songActionBottomSheet.getString(2131952205)));
        songActionBottomSheet.dismiss();
    }
}
