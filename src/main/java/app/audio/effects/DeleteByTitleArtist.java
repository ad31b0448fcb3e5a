/*
 * Prepares a DELETE, binds title and artist, runs it with one step and closes the statement in
 * finally. The caller supplies the connection and gets Unit back, with no count of removed rows.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unlikes a song: removes its liked_songs row, found by title and artist.
 */
public final class DeleteByTitleArtist implements Function1 {
    public final String $title;
    public final String $artist;

    public DeleteByTitleArtist(String title, String artist) {
        this.$title = title;
        this.$artist = artist;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM liked_songs WHERE title = ? AND artist = ?");
        try {
            _stmt.bindText(1, $title);
            _stmt.bindText(2, $artist);
            // One step executes the DELETE. Every row matching both title and artist is removed,
            // and zero matches is not an error.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
