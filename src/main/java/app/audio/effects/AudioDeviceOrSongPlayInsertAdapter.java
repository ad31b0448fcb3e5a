/*
 * Supplies the INSERT text and the parameter binding for one of two tables, chosen by the
 * tableKind fixed at construction: audio_devices when it is zero, song_plays otherwise.
 * createQuery and bind branch on the same field, so placeholder positions always line up with the
 * values bound. The entity given to bind must be a HistoryEntity for non-zero kinds and an
 * AudioDevice for zero, or the cast throws ClassCastException.
 */
package app.audio.effects;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

import app.equalizer.AudioDevice;
import app.equalizer.AudioDeviceType;
import app.equalizer.HistoryEntity;

public final class AudioDeviceOrSongPlayInsertAdapter extends EntityInsertAdapter {
    public final int tableKind;

    public AudioDeviceOrSongPlayInsertAdapter(int tableKind) {
        super();
        this.tableKind = tableKind;
    }

    @Override
    public final String createQuery() {
        // Any non-zero kind targets the song plays table.
        if (tableKind != 0) {
            // OR ABORT makes a conflicting song play fail the statement with an error. An id of 0
            // becomes NULL through nullif instead of being stored as a literal 0.
            return "INSERT OR ABORT INTO `song_plays` (`id`,`title`,`artist`,`album`,`package_name`,`started_at`,`duration`,`album_art_uri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
        // OR IGNORE skips a conflicting device row silently. The id column is listed last, so it
        // takes bind position 3.
        return "INSERT OR IGNORE INTO `audio_devices` (`name`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(final SQLiteStatement statement, final Object entity) {
        if (tableKind != 0) {
            bindSongPlay(statement, (HistoryEntity) entity);
            return;
        }
        final AudioDevice e = (AudioDevice) entity;
        if (e.getDeviceName() == null) {
            statement.bindNull(1);
        } else {
            statement.bindText(1, e.getDeviceName());
        }
        final AudioDeviceType _tmp = e.getDeviceType();
        Intrinsics.checkNotNullParameter(_tmp, "value");
        // The type is stored as its enum ordinal, which AudioDevicesQuery maps back with
        // values()[ordinal], so reordering the constants changes the meaning of rows already
        // stored. checkNotNullParameter above throws NullPointerException when the type is null.
        statement.bindLong(2, _tmp.ordinal());
        statement.bindLong(3, e.getDeviceId());
    }

    private void bindSongPlay(final SQLiteStatement statement, final HistoryEntity entity) {
        // The id is bound unchanged; a value of 0 turns into NULL through the nullif in the query.
        statement.bindLong(1, entity.getId());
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
        if (entity.getPackageName() == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, entity.getPackageName());
        }
        // getPlayedAt fills the started_at column, which is position 6 in the column list.
        statement.bindLong(6, entity.getPlayedAt());
        statement.bindLong(7, entity.getDuration());
        if (entity.getAlbumArtUri() == null) {
            statement.bindNull(8);
        } else {
            statement.bindText(8, entity.getAlbumArtUri());
        }
    }
}
