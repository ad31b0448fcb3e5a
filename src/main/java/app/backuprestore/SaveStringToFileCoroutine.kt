/*
 * Saves a backup string as a UTF-8 text file in the public Downloads folder. On Android Q and
 * later it goes through a MediaStore entry; on older versions it is a plain file path. Both
 * branches only open the stream, and the shared code after them writes and closes it. Success
 * emits a ShowToast event naming the file.
 */
package app.backuprestore

import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.wellevel.equalizer.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

internal suspend fun BackupRestoreViewModel.saveStringToFile(content: String) {

    // The millisecond timestamp gives each save its own file name.
    val fileName = "FLOW_EQ_BACKUP_${System.currentTimeMillis()}.txt"
    val contentBytes = content.toByteArray(Charsets.UTF_8)

    var stream: OutputStream? = null

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
        }

        // RELATIVE_PATH set to Downloads places the new MediaStore entry in that folder.
        app.contentResolver.insert(
            MediaStore.Files.getContentUri("external"),
            values
        )?.let { uri ->
            stream = app.contentResolver.openOutputStream(uri)
        }
    } else {
        val downloadsFolder = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(downloadsFolder, fileName)
        downloadsFolder.mkdirs()
        // FileOutputStream throws if the file cannot be created, so this branch never leaves the
        // stream null.
        stream = FileOutputStream(file)
    }

    // If insert or openOutputStream returns null, no file can be written and an IOException is thrown.
    val out = stream ?: throw IOException("Could not open backup file $fileName")
    // use closes the stream even when the write fails.
    out.use {
        it.write(contentBytes)
        it.flush()
    }

    val message = app.getString(R.string.toast_backup_saved_to_downloads, fileName)
    uiEvents.emit(BackupRestoreViewModel.UiEvent.ShowToast(message))
}
