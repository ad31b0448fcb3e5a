package app.audio.effects;

import app.equalizer.LikedSong;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 clears auto_apply_config, and any other kind lists the liked songs.
 */
public final class AutoApplyClearOrLikedSongsQuery implements c7.l_2 {
    public final int queryKind;

    public AutoApplyClearOrLikedSongsQuery(int queryKind) {
        this.queryKind = queryKind;
    }

    @Override
    public final Object b(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            // Any non-zero kind reads the liked songs instead of clearing the config.
            if (queryKind != 0) {
                return queryLiked(connection);
            }
            final V1.a_2 _connection = (V1.a_2) connection;
            // With no WHERE clause, every device's auto-apply mapping is removed, not just one
            // device's.
            final String _sql = "DELETE FROM auto_apply_config";
            final V1.c_2 _stmt = _connection.B0(_sql);
            try {
                // The delete yields no rows. The fixed value is returned after the statement runs.
                _stmt.w0();
                return O6.u_2.a;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Checked exceptions thrown here reach the catch in b and are rethrown unchanged.
     */
    private Object queryLiked(Object s) throws Exception {
        final V1.a_2 _connection = (V1.a_2) s;
        // Songs are listed newest first. Rows with an equal liked_at have no guaranteed order
        // between them, and no rows gives an empty list.
        final String _sql = "SELECT * FROM liked_songs ORDER BY liked_at DESC";
        final V1.c_2 _stmt = _connection.B0(_sql);
        try {
            final int _columnIndexOfId = F4.O_2.e(_stmt, "id");
            final int _columnIndexOfTitle = F4.O_2.e(_stmt, "title");
            final int _columnIndexOfArtist = F4.O_2.e(_stmt, "artist");
            final int _columnIndexOfAlbum = F4.O_2.e(_stmt, "album");
            final int _columnIndexOfAlbumArtUri = F4.O_2.e(_stmt, "album_art_uri");
            final int _columnIndexOfLikedAt = F4.O_2.e(_stmt, "liked_at");
            final List<LikedSong> _result = new ArrayList<LikedSong>();
            while (_stmt.w0()) {
                final LikedSong _item;
                final long _tmpSongId;
                // The id is read as a long, like liked_at below.
                _tmpSongId = (long) (_stmt.C(_columnIndexOfId));
                final String _tmpTitle;
                // NULL text columns stay null rather than becoming empty strings.
                if (_stmt.M(_columnIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _stmt.c0(_columnIndexOfTitle);
                }
                final String _tmpArtist;
                if (_stmt.M(_columnIndexOfArtist)) {
                    _tmpArtist = null;
                } else {
                    _tmpArtist = _stmt.c0(_columnIndexOfArtist);
                }
                final String _tmpAlbum;
                if (_stmt.M(_columnIndexOfAlbum)) {
                    _tmpAlbum = null;
                } else {
                    _tmpAlbum = _stmt.c0(_columnIndexOfAlbum);
                }
                final String _tmpAlbumArtUri;
                if (_stmt.M(_columnIndexOfAlbumArtUri)) {
                    _tmpAlbumArtUri = null;
                } else {
                    _tmpAlbumArtUri = _stmt.c0(_columnIndexOfAlbumArtUri);
                }
                final long _tmpLikedAt;
                _tmpLikedAt = (long) (_stmt.C(_columnIndexOfLikedAt));
                // The argument order must match the LikedSong constructor, and the four strings
                // can be swapped without a compile error.
                _item = new LikedSong(_tmpSongId,_tmpTitle,_tmpArtist,_tmpAlbum,_tmpAlbumArtUri,_tmpLikedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * The unchecked cast is erased, so the original Throwable is rethrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
