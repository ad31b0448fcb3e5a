package app.audio.effects;

import app.equalizer.AudioDevice;
import app.equalizer.AudioDeviceType;
import app.equalizer.HistoryEntity;

/**
 * tableKind picks both the SQL and the binding, so f and d must branch on it the same way.
 */
public final class AudioDeviceOrSongPlayInsertAdapter extends C5.c_2 {
    public final int tableKind;

    public AudioDeviceOrSongPlayInsertAdapter(int tableKind) {
        super(0);
        this.tableKind = tableKind;
    }

    @Override
    public final String f() {
        // Any non-zero kind targets the song plays table.
        if (tableKind != 0) {
            // With OR ABORT, a conflicting play fails the statement with an error. An id of 0
            // binds as NULL through nullif.
            return "INSERT OR ABORT INTO `song_plays` (`id`,`title`,`artist`,`album`,`package_name`,`started_at`,`duration`,`album_art_uri`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
        }
        // With OR IGNORE, a conflicting device is skipped silently and the stored row stays as it
        // was. An id of 0 binds as NULL.
        return "INSERT OR IGNORE INTO `audio_devices` (`name`,`type`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public final void d(final V1.c_2 statement, final Object entity) {
        if (tableKind != 0) {
            bindSongPlay(statement, (HistoryEntity) entity);
            return;
        }
        final AudioDevice e = (AudioDevice) entity;
        if (e.getDeviceName() == null) {
            statement.f(1);
        } else {
            statement.E(1, e.getDeviceName());
        }
        final AudioDeviceType _tmp = e.getDeviceType();
        d7.j_2.f(_tmp, "value");
        // The type is stored as its ordinal, so reordering AudioDeviceType constants changes how
        // stored rows read back.
        statement.e(2, _tmp.ordinal());
        statement.e(3, e.getDeviceId());
    }

    private void bindSongPlay(final V1.c_2 statement, final HistoryEntity entity) {
        statement.e(1, entity.getId());
        if (entity.getTitle() == null) {
            statement.f(2);
        } else {
            statement.E(2, entity.getTitle());
        }
        if (entity.getArtist() == null) {
            statement.f(3);
        } else {
            statement.E(3, entity.getArtist());
        }
        if (entity.getAlbum() == null) {
            statement.f(4);
        } else {
            statement.E(4, entity.getAlbum());
        }
        if (entity.getPackageName() == null) {
            statement.f(5);
        } else {
            statement.E(5, entity.getPackageName());
        }
        statement.e(6, entity.getStartedAt());
        statement.e(7, entity.getDuration());
        if (entity.getAlbumArtUri() == null) {
            statement.f(8);
        } else {
            statement.E(8, entity.getAlbumArtUri());
        }
    }
}
