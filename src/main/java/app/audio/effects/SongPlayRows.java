/*
 * Shared row mapper for the song_plays queries. It resolves every column index once by name, then
 * steps the statement to its end and builds one HistoryEntity per row.
 */
package app.audio.effects;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.equalizer.HistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every row of a SELECT * FROM song_plays statement, in the statement's order.
 */
public final class SongPlayRows {
    public static List<HistoryEntity> readAll(SQLiteStatement _stmt) {
        // Looking columns up by name keeps the mapping independent of column order, and a missing
        // column throws before any row is read.
        final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _columnIndexOfTitle = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "title");
        final int _columnIndexOfArtist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "artist");
        final int _columnIndexOfAlbum = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album");
        final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package_name");
        final int _columnIndexOfStartedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "started_at");
        final int _columnIndexOfDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
        final int _columnIndexOfAlbumArtUri = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "album_art_uri");
        final List<HistoryEntity> _result = new ArrayList<HistoryEntity>();
        // Each step advances one row, and the loop leaves the statement exhausted; the caller
        // still owns closing it.
        while (_stmt.step()) {
            // Only album and album_art_uri are checked for NULL; the other columns are read as
            // they come.
            final String _tmpAlbum = _stmt.isNull(_columnIndexOfAlbum) ? null : _stmt.getText(_columnIndexOfAlbum);
            final String _tmpAlbumArtUri = _stmt.isNull(_columnIndexOfAlbumArtUri) ? null : _stmt.getText(_columnIndexOfAlbumArtUri);
            _result.add(new HistoryEntity(_stmt.getLong(_columnIndexOfId), _stmt.getText(_columnIndexOfTitle),
                    _stmt.getText(_columnIndexOfArtist), _tmpAlbum, _stmt.getText(_columnIndexOfPackageName),
                    _stmt.getLong(_columnIndexOfStartedAt), _stmt.getLong(_columnIndexOfDuration), _tmpAlbumArtUri));
        }
        // An empty result gives an empty, mutable list rather than null.
        return _result;
    }
}
