/*
 * Click listener for a SongActionBottomSheet action. A negative songId only dismisses the sheet.
 * Any other id runs RemoveSongCoroutine on the sheet's view lifecycle scope, so the work stops if
 * the sheet's view is destroyed.
 */
package app.stats;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PlayActionClickListener implements View.OnClickListener {
    public final SongActionBottomSheet sheet;

    public PlayActionClickListener(SongActionBottomSheet songActionBottomSheet) {
        this.sheet = songActionBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        SongActionBottomSheet songActionBottomSheet = this.sheet;
        // Zero counts as a valid id here and starts the coroutine.
        if (songActionBottomSheet.songId < 0L) {
            songActionBottomSheet.dismiss();
        } else {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(songActionBottomSheet.getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RemoveSongCoroutine(songActionBottomSheet).run(continuation));
        }
    }
}
