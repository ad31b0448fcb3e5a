/*
 * Deletes one song_plays row through the connection it is invoked with, closes the statement in
 * finally, and returns Unit.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteSongPlayById implements Function1 {
    public final long $id;

    public DeleteSongPlayById(long id) {
        this.$id = id;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // Removes one play by its primary key.
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM song_plays WHERE id = ?");
        try {
            _stmt.bindLong(1, $id);
            // A single step runs the DELETE; an id with no row removes nothing and still returns
            // Unit.
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
