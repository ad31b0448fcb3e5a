/*
 * Looks up one liked_songs row through the given connection and builds a LikedSong from it. The
 * statement is closed in finally on every path, including the null return.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.equalizer.LikedSong;

import kotlin.jvm.functions.Function1;

/**
 * The liked song with this title and artist, or null when it is not liked.
 */
public final class LikedSongQuery implements Function1 {
    public final String $title;
    public final String $artist;

    public LikedSongQuery(String title, String artist) {
        this.$title = title;
        this.$artist = artist;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM liked_songs WHERE title = ? AND artist = ? LIMIT 1");
        try {
            _stmt.bindText(1, $title);
            _stmt.bindText(2, $artist);
            // Column indexes are resolved by name before stepping, so a missing column throws even
            // when no row matches.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
            final int _columnIndexOfAlbumArtUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_art_uri");
            final int _columnIndexOfLikedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "liked_at");
            // LIMIT 1 means one step is enough; a false step means there is no match.
            if (!_stmt.step()) {
                return null;
            }
            // album and album_art_uri may be SQL NULL, so each is checked with isNull before
            // getText.
            final String _tmpAlbum = _stmt.isNull(_columnIndexOfAlbum) ? null : _stmt.getText(_columnIndexOfAlbum);
            final String _tmpAlbumArtUri = _stmt.isNull(_columnIndexOfAlbumArtUri) ? null : _stmt.getText(_columnIndexOfAlbumArtUri);
            // Title and artist are taken from the bound arguments rather than the row, since the
            // WHERE clause made them equal.
            return new LikedSong(_stmt.getLong(_columnIndexOfId), $title, $artist, _tmpAlbum, _tmpAlbumArtUri,
                    _stmt.getLong(_columnIndexOfLikedAt));
        } finally {
            _stmt.close();
        }
    }
}
