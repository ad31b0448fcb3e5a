/*
 * Prepares the newest-first query, binds the limit and maps every returned row with
 * SongPlayRows.readAll. The finally block closes the statement even when mapping throws.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The latest plays, newest first, at most limit of them.
 */
public final class RecentPlaysQuery implements Function1 {
    public final int $limit;

    public RecentPlaysQuery(int limit) {
        this.$limit = limit;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM song_plays ORDER BY started_at DESC LIMIT ?");
        try {
            // A limit of 0 gives an empty list, and SQLite treats a negative LIMIT as no limit.
            _stmt.bindLong(1, $limit);
            return SongPlayRows.readAll(_stmt);
        } finally {
            _stmt.close();
        }
    }
}
