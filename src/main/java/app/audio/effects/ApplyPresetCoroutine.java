/*
 * Binds the two constructor values to the query's placeholders and leaves stepping and row mapping
 * to SongPlayRows.readAll. The caller owns the connection; only the statement is closed here.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The plays started at or after sinceMs, newest first, at most limit of them.
 */
public final class ApplyPresetCoroutine implements Function1 {
    public final int $limit;
    public final long $sinceMs;

    public ApplyPresetCoroutine(int limit, long sinceMs) {
        this.$limit = limit;
        this.$sinceMs = sinceMs;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM song_plays WHERE started_at >= ? ORDER BY started_at DESC LIMIT ?");
        try {
            // Indexes are 1-based. With sinceMs 1000 and limit 20, plays that started at 1000 or
            // later qualify, and at most 20 come back.
            _stmt.bindLong(1, $sinceMs);
            _stmt.bindLong(2, $limit);
            return SongPlayRows.readAll(_stmt);
        } finally {
            _stmt.close();
        }
    }
}
