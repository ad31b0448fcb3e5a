/*
 * Binds the two bounds and lets SongPlayRows.readAll step the statement and map each row. The
 * statement is closed in finally even if mapping throws.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The plays started from startMs to endMs, both included, newest first.
 */
public final class ObservePlaysInRangeCallable implements Function1 {
    public final long $startMs;
    public final long $endMs;

    public ObservePlaysInRangeCallable(long startMs, long endMs) {
        this.$startMs = startMs;
        this.$endMs = endMs;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM song_plays WHERE started_at BETWEEN ? AND ? ORDER BY started_at DESC");
        try {
            // BETWEEN includes both ends: with 1000 and 2000, plays at exactly 1000 or 2000 are
            // returned, and with startMs above endMs the list is empty.
            _stmt.bindLong(1, $startMs);
            _stmt.bindLong(2, $endMs);
            return SongPlayRows.readAll(_stmt);
        } finally {
            _stmt.close();
        }
    }
}
