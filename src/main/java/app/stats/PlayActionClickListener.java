package app.stats;

import android.view.View;

/**
 * A negative song id only calls Y().
 */
public final class PlayActionClickListener implements View.OnClickListener {
    public final SongActionBottomSheet sheet;

    public PlayActionClickListener(SongActionBottomSheet songActionBottomSheet) {
        this.sheet = songActionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SongActionBottomSheet songActionBottomSheet = this.sheet;
        // Zero and positive ids, including the 0 passed by the liked-song and usage sheets, go on
        // to RemoveSongCoroutine.
        if (songActionBottomSheet.songId < 0L) {
            songActionBottomSheet.Y();
        } else {
            A0.h_2.j(F4.L_2.f(songActionBottomSheet.n()), null, null, new RemoveSongCoroutine(songActionBottomSheet, null), 3);
        }
    }
}
