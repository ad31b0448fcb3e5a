package app.audio.effects;

/**
 * Fills in album art for every play of one song that has none yet. Rows that already carry a URI
 * are never overwritten.
 */
public final class AlbumArtUpdate implements c7.l_2 {
    public final String $albumArtUri;
    public final String $title;
    public final String $artist;

    public AlbumArtUpdate(String albumArtUri, String title, String artist) {
        this.$albumArtUri = albumArtUri;
        this.$title = title;
        this.$artist = artist;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        final V1.c_2 _stmt = _connection.B0("UPDATE song_plays SET album_art_uri = ? WHERE title = ? AND artist = ? AND album_art_uri IS NULL");
        try {
            int _argIndex = 1;
            if ($albumArtUri == null) {
                _stmt.f(_argIndex);
            } else {
                _stmt.E(_argIndex, $albumArtUri);
            }
            _argIndex = 2;
            // A null title or artist binds NULL, and "= NULL" matches no row in SQL, so nothing is
            // updated.
            if ($title == null) {
                _stmt.f(_argIndex);
            } else {
                _stmt.E(_argIndex, $title);
            }
            _argIndex = 3;
            if ($artist == null) {
                _stmt.f(_argIndex);
            } else {
                _stmt.E(_argIndex, $artist);
            }
            _stmt.w0();
            return O6.u_2.a;
        } finally {
            _stmt.close();
        }
    }
}
