/*
 * Runs one grouped query over song_plays and maps each group to an AppUsageEntry by column
 * position, since the aggregate columns are read by index, not by name. The statement is closed in
 * finally.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.equalizer.AppUsageEntry;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The most played songs (one title and artist) among the plays started from startMs to endMs,
 * most plays first and, on a tie, the latest played first; at most limit of them.
 */
public final class ObserveTopPlaysCallable implements Function1 {
    public final int $limit;
    public final long $startMs;
    public final long $endMs;

    public ObserveTopPlaysCallable(int limit, long startMs, long endMs) {
        this.$limit = limit;
        this.$startMs = startMs;
        this.$endMs = endMs;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // MAX(album) and MAX(album_art_uri) pick one value per group while skipping NULLs, and are
        // NULL only when every play in the group lacks one.
        final SQLiteStatement _stmt = _connection.prepare("SELECT title, artist, MAX(album), MAX(album_art_uri), COUNT(*) AS play_count, SUM(duration), MAX(started_at) AS last_played FROM song_plays WHERE started_at BETWEEN ? AND ? GROUP BY title, artist ORDER BY play_count DESC, last_played DESC LIMIT ?");
        try {
            _stmt.bindLong(1, $startMs);
            _stmt.bindLong(2, $endMs);
            // Example: a song played three times ranks above one played twice, and two songs with
            // three plays each are ordered by their latest started_at.
            _stmt.bindLong(3, $limit);
            final List<AppUsageEntry> _result = new ArrayList<AppUsageEntry>();
            while (_stmt.step()) {
                final String _tmpAlbum = _stmt.isNull(2) ? null : _stmt.getText(2);
                final String _tmpArtwork = _stmt.isNull(3) ? null : _stmt.getText(3);
                // Column 4 is the play count, narrowed to int; column 5 is the summed duration and
                // column 6 the latest start time.
                _result.add(new AppUsageEntry(_stmt.getText(0), _stmt.getText(1), _tmpAlbum, _tmpArtwork,
                        (int) _stmt.getLong(4), _stmt.getLong(5), _stmt.getLong(6)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
