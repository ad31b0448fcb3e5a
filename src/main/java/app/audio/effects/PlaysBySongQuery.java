/*
 * Looks up a single value rather than rows. It binds title and artist as text, steps the statement
 * at most once and returns column 0 as a String, or null when no play of that exact pair has art.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * The album art URI of the latest play of one song that has one, or null.
 */
public final class PlaysBySongQuery implements Function1 {
    public final String $title;
    public final String $artist;

    public PlaysBySongQuery(String title, String artist) {
        this.$title = title;
        this.$artist = artist;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT album_art_uri FROM song_plays WHERE title = ? AND artist = ? AND album_art_uri IS NOT NULL ORDER BY started_at DESC LIMIT 1");
        try {
            _stmt.bindText(1, $title);
            _stmt.bindText(2, $artist);
            // With LIMIT 1, one step is enough, and false from step() means no matching row.
            return _stmt.step() ? _stmt.getText(0) : null;
        } finally {
            _stmt.close();
        }
    }
}
