/*
 * Deletes the sheet's song-play record by songId on the IO dispatcher. Afterwards it shows a
 * toast, invokes the optional callbacks and dismisses the sheet. On any exception it only
 * dismisses.
 */
package app.stats

import android.widget.Toast
import com.wellevel.equalizer.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class RemoveSongCoroutine(private val sheet: SongActionBottomSheet) {
    suspend fun run() {
        try {
            // withContext resumes on the caller's dispatcher afterwards, so the toast, callbacks
            // and dismiss run there.
            withContext(Dispatchers.IO) {
                RemoveSongFromDatabase(sheet).run()
            }

            Toast.makeText(sheet.context, 2131952216, Toast.LENGTH_SHORT).show()
            // callbacks is nullable, so it runs only when set.
            sheet.callbacks?.invoke()
            sheet.dismiss()
        } catch (e: Exception) {
            // Close the sheet even when the removal fails
            sheet.dismiss()
        }
    }

    private class RemoveSongFromDatabase(private val sheet: SongActionBottomSheet) {
        suspend fun run() {
            val appDatabase = AppDatabase.companion.getDatabase(sheet.requireContext())
            appDatabase.getAutoApplyConfigDao().deleteSongPlay(sheet.songId)
        }
    }
}
