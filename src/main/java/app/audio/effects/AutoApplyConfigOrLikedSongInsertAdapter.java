/*
 * Builds INSERT OR REPLACE text and binds values for either auto_apply_config (tableKind zero) or
 * liked_songs (non-zero), with createQuery and bind branching on the same field. Under OR REPLACE,
 * an insert that conflicts with an existing row on a key or unique constraint deletes that row
 * first. Repeated inserts of the same key therefore overwrite instead of failing.
 */
package app.audio.effects;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.equalizer.AutoApplyConfig;
import app.equalizer.LikedSong;

public final class AutoApplyConfigOrLikedSongInsertAdapter extends EntityInsertAdapter {
    public final int tableKind;

    public AutoApplyConfigOrLikedSongInsertAdapter(int tableKind) {
        super();
        this.tableKind = tableKind;
    }

    @Override
    public final String createQuery() {
        // Any non-zero kind targets the liked songs table.
        if (tableKind != 0) {
            // The liked song id goes through nullif, so an id of 0 is stored as NULL rather than
            // 0.
            return "INSERT OR REPLACE INTO `liked_songs` (`id`,`title`,`artist`,`album`,`album_art_uri`,`liked_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `auto_apply_config` (`audio_device_id`,`custom_preset_id`) VALUES (?,?)";
    }

    @Override
    public final void bind(final SQLiteStatement statement, final Object entity) {
        if (tableKind != 0) {
            bindLikedSong(statement, (LikedSong) entity);
            return;
        }
        final AutoApplyConfig e = (AutoApplyConfig) entity;
        // Positions 1 and 2 follow the column list audio_device_id, custom_preset_id; both ids are
        // bound without any nullif.
        statement.bindLong(1, e.audioDeviceId);
        statement.bindLong(2, e.customPresetId);
    }

    private void bindLikedSong(final SQLiteStatement statement, final LikedSong entity) {
        statement.bindLong(1, entity.getSongId());
        if (entity.getTitle() == null) {
            statement.bindNull(2);
        } else {
            statement.bindText(2, entity.getTitle());
        }
        if (entity.getArtist() == null) {
            statement.bindNull(3);
        } else {
            statement.bindText(3, entity.getArtist());
        }
        if (entity.getAlbum() == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, entity.getAlbum());
        }
        if (entity.getAlbumArtUri() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getAlbumArtUri());
        }
        statement.bindLong(6, entity.getLikedAt());
    }
}
