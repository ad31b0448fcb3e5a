/*
 * Binds both bounds to BETWEEN, which includes its endpoints, steps once, and returns column 0 as
 * a boxed long. The statement is closed in finally.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Counts the plays started from startMs to endMs, both included.
 */
public final class ObservePlaysBetweenCallable implements Function1 {
    public final long $startMs;
    public final long $endMs;

    public ObservePlaysBetweenCallable(long startMs, long endMs) {
        this.$startMs = startMs;
        this.$endMs = endMs;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(*) FROM song_plays WHERE started_at BETWEEN ? AND ?");
        try {
            // Placeholder 1 is the lower bound. If startMs is greater than endMs, no row qualifies
            // and the count is 0.
            _stmt.bindLong(1, $startMs);
            _stmt.bindLong(2, $endMs);
            // COUNT(*) always yields one row.
            _stmt.step();
            return _stmt.getLong(0);
        } finally {
            _stmt.close();
        }
    }
}
