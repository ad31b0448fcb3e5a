/*
 * Fills in a missing album-art URI for every song_plays row of one title and artist, as a function
 * run against a SQLite connection. The three captured strings are bound to the statement's
 * placeholders in order, and the result is Unit.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AlbumArtUpdate implements Function1 {
    public final String $albumArtUri;
    public final String $title;
    public final String $artist;

    public AlbumArtUpdate(String albumArtUri, String title, String artist) {
        this.$albumArtUri = albumArtUri;
        this.$title = title;
        this.$artist = artist;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // Rows that already have a URI are left as they are, so an earlier URI is never
        // overwritten by this update.
        final SQLiteStatement _stmt = _connection.prepare("UPDATE song_plays SET album_art_uri = ? WHERE title = ? AND artist = ? AND album_art_uri IS NULL");
        try {
            int _argIndex = 1;
            if ($albumArtUri == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, $albumArtUri);
            }
            _argIndex = 2;
            // A null title or artist is bound as NULL, and since "= NULL" is never true in SQL,
            // the update then matches no rows.
            if ($title == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, $title);
            }
            _argIndex = 3;
            if ($artist == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindText(_argIndex, $artist);
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
