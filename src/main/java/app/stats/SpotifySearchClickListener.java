/*
 * Searches for the sheet's song in a music app. It URI-encodes "title artist" and tries a search
 * intent limited to that app's package. If starting that intent throws, it opens the matching web
 * search URL instead. The sheet is dismissed after either path.
 */
package app.stats;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class SpotifySearchClickListener implements View.OnClickListener {
    public final SongActionBottomSheet sheet;

    public SpotifySearchClickListener(SongActionBottomSheet songActionBottomSheet) {
        this.sheet = songActionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SongActionBottomSheet songActionBottomSheet = this.sheet;
        // Uri.encode escapes spaces and reserved characters, so "A B" becomes "A%20B" and fits in
        // one URI segment.
        String encode = Uri.encode(songActionBottomSheet.title + " " + songActionBottomSheet.artist);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("spotify:search:" + encode));
            // setPackage limits resolution to one app; if it is not installed, startActivity
            // throws ActivityNotFoundException, caught below.
            intent.setPackage("com.spotify.music");
            songActionBottomSheet.startActivity(intent);
        } catch (Exception e) {
            // Spotify app not available, fall back to the web search
            songActionBottomSheet.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://open.spotify.com/search/" + encode)));
        }
        songActionBottomSheet.dismiss();
    }
}
