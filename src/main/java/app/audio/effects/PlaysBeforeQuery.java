/*
 * Runs one keyset-style page query on the connection Room passes to invoke. It binds the cutoff
 * and the row cap, maps the rows through SongPlayRows.readAll and closes the statement whether or
 * not reading throws.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The next page of history: plays started before cutoffMs, newest first, at most maxRows.
 */
public final class PlaysBeforeQuery implements Function1 {
    public final int $maxRows;
    public final long $cutoffMs;

    public PlaysBeforeQuery(int maxRows, long cutoffMs) {
        this.$maxRows = maxRows;
        this.$cutoffMs = cutoffMs;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // The strict less-than lets the caller pass the oldest started_at already shown without
        // that row repeating, though other rows with the same started_at are skipped too.
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM song_plays WHERE started_at < ? ORDER BY started_at DESC LIMIT ?");
        try {
            _stmt.bindLong(1, $cutoffMs);
            _stmt.bindLong(2, $maxRows);
            return SongPlayRows.readAll(_stmt);
        } finally {
            _stmt.close();
        }
    }
}
