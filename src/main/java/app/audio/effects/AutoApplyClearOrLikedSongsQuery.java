/*
 * Runs one of two unrelated statements, depending on the queryKind fixed at construction. Zero
 * deletes every row of auto_apply_config and returns Unit; any other value reads all liked_songs,
 * newest first, into a list of LikedSong. Both paths prepare a single statement and close it in
 * finally. The surrounding try routes any failure, including the checked exceptions declared by
 * queryLiked, through sneakyThrow unchanged. Callers must cast the result according to the kind
 * they constructed with.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.equalizer.LikedSong;
import java.util.ArrayList;
import java.util.List;

public final class AutoApplyClearOrLikedSongsQuery implements Function1 {
    public final int queryKind;

    public AutoApplyClearOrLikedSongsQuery(int queryKind) {
        this.queryKind = queryKind;
    }

    @Override
    public final Object invoke(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            // Any non-zero kind reads the liked songs instead of clearing the config.
            if (queryKind != 0) {
                return queryLiked(connection);
            }
            final SQLiteConnection _connection = (SQLiteConnection) connection;
            final String _sql = "DELETE FROM auto_apply_config";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                // A DELETE produces no rows, so a single step runs it to completion. Its return
                // value is ignored.
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Declaring Exception lets checked failures from preparing or stepping pass up to the catch in
     * invoke, which rethrows them unwrapped.
     */
    private Object queryLiked(Object s) throws Exception {
        final SQLiteConnection _connection = (SQLiteConnection) s;
        // DESC puts the largest liked_at first; for example, a song with 300 comes before one with
        // 200.
        final String _sql = "SELECT * FROM liked_songs ORDER BY liked_at DESC";
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
            final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
            final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
            final int _columnIndexOfAlbumArtUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_art_uri");
            final int _columnIndexOfLikedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "liked_at");
            final List<LikedSong> _result = new ArrayList<LikedSong>();
            while (_stmt.step()) {
                final LikedSong _item;
                final long _tmpSongId;
                // The id is kept as a full long, unlike the int-narrowed ids in the bundle and
                // device queries, so no truncation happens here.
                _tmpSongId = (long) (_stmt.getLong(_columnIndexOfId));
                final String _tmpTitle;
                if (_stmt.isNull(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle);
                }
                final String _tmpArtist;
                if (_stmt.isNull(_columnIndexOfArtist)) {
                    _tmpArtist = null;
                } else {
                    _tmpArtist = _stmt.getText(_columnIndexOfArtist);
                }
                final String _tmpAlbum;
                if (_stmt.isNull(_columnIndexOfAlbum)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _stmt.getText(_columnIndexOfAlbum);
                }
                final String _tmpAlbumArtUri;
                if (_stmt.isNull(_columnIndexOfAlbumArtUri)) {
                    _tmpAlbumArtUri = null;
                } else {
                    _tmpAlbumArtUri = _stmt.getText(_columnIndexOfAlbumArtUri);
                }
                final long _tmpLikedAt;
                _tmpLikedAt = (long) (_stmt.getLong(_columnIndexOfLikedAt));
                // Constructor order is id, title, artist, album, art URI, then liked time,
                // matching the column lookups above.
                _item = new LikedSong(_tmpSongId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpAlbumArtUri,_tmpLikedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
