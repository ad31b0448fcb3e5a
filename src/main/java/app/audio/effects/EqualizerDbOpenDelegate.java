package app.audio.effects;

import com.wellevel.equalizer.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the on-disk schema. The CREATE statements in a() and the expected
 * tables in g() describe the same five tables and must change together.
 */
public final class EqualizerDbOpenDelegate extends N1.x_2 {
    public final AppDatabase_Impl database;

    public EqualizerDbOpenDelegate(AppDatabase_Impl database) {
        // The first string must equal the identity hash that a() writes into room_master_table, so
        // change both or neither.
        super("640d0da4212162a49f7a5f7f5e290303", 5, "100ce1ace269ef3ef4d65d9a2ccbb6ed");
        this.database = database;
    }

    /**
     * Every table and index uses IF NOT EXISTS, so running this on a database that already has
     * some of them leaves those untouched.
     */
    @Override
    public void a(V1.a_2 connection) {
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS `bundle` (`name` TEXT NOT NULL, `vir_gain` REAL NOT NULL, `bass_gain` REAL NOT NULL, `loudness_gain` REAL NOT NULL, `eq_sliders` TEXT NOT NULL, `preset_idx` INTEGER NOT NULL, `vir_enabled` INTEGER NOT NULL, `bass_enabled` INTEGER NOT NULL, `loudness_enabled` INTEGER NOT NULL, `eq_enabled` INTEGER NOT NULL, `is_custom_selected` INTEGER NOT NULL, `reverb_enabled` INTEGER NOT NULL, `reverb_gain` INTEGER NOT NULL, `audio_bal_enabled` INTEGER NOT NULL, `audio_bal_gain` REAL NOT NULL, `loudness_attack_time_gain` REAL NOT NULL, `loudness_release_time_gain` REAL NOT NULL, `loudness_ratio_value` REAL NOT NULL, `loudness_threshold_value` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS `audio_devices` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Allows at most one device per name and type pair, so a second insert with the same pair
        // conflicts.
        F4.V_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_devices_name_type` ON `audio_devices` (`name`, `type`)");
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS `auto_apply_config` (`audio_device_id` INTEGER NOT NULL, `custom_preset_id` INTEGER NOT NULL, PRIMARY KEY(`audio_device_id`))");
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS `song_plays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT, `package_name` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `album_art_uri` TEXT)");
        // started_at and the title, artist pair are indexed. AlbumArtUpdate filters on title and
        // artist.
        F4.V_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_song_plays_started_at` ON `song_plays` (`started_at`)");
        F4.V_2.f(connection, "CREATE INDEX IF NOT EXISTS `index_song_plays_title_artist` ON `song_plays` (`title`, `artist`)");
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS `liked_songs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT, `album_art_uri` TEXT, `liked_at` INTEGER NOT NULL)");
        // The unique index on title and artist lets a song be liked only once, while song_plays
        // keeps many rows per song.
        F4.V_2.f(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_liked_songs_title_artist` ON `liked_songs` (`title`, `artist`)");
        F4.V_2.f(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single hash row however often this runs.
        F4.V_2.f(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '640d0da4212162a49f7a5f7f5e290303')");
    }

    /**
     * Drops the five data tables and leaves room_master_table in place.
     */
    @Override
    public void b(V1.a_2 connection) {
        F4.V_2.f(connection, "DROP TABLE IF EXISTS `bundle`");
        F4.V_2.f(connection, "DROP TABLE IF EXISTS `audio_devices`");
        F4.V_2.f(connection, "DROP TABLE IF EXISTS `auto_apply_config`");
        F4.V_2.f(connection, "DROP TABLE IF EXISTS `song_plays`");
        F4.V_2.f(connection, "DROP TABLE IF EXISTS `liked_songs`");
    }

    @Override
    public void c(V1.a_2 connection) {
    }

    @Override
    public void d(V1.a_2 connection) {
        this.database.o(connection);
    }

    @Override
    public void e(V1.a_2 connection) {
    }

    @Override
    public void f(V1.a_2 connection) {
        B7.b_2.f(connection);
    }

    /**
     * Compares each expected table with the one found on the connection, in the order bundle,
     * audio_devices, auto_apply_config, song_plays, liked_songs. It returns on the first mismatch,
     * so later tables go unchecked.
     */
    @Override
    public N1.x_2.a_2 g(V1.a_2 connection) {
        final HashMap<String, T1.j_2.a_2> _columnsCustomPreset = new HashMap<>(20);
        _columnsCustomPreset.put("name", new T1.j_2.a_2(0, 1, "name", "TEXT", null, true));
        _columnsCustomPreset.put("vir_gain", new T1.j_2.a_2(0, 1, "vir_gain", "REAL", null, true));
        _columnsCustomPreset.put("bass_gain", new T1.j_2.a_2(0, 1, "bass_gain", "REAL", null, true));
        _columnsCustomPreset.put("loudness_gain", new T1.j_2.a_2(0, 1, "loudness_gain", "REAL", null, true));
        _columnsCustomPreset.put("eq_sliders", new T1.j_2.a_2(0, 1, "eq_sliders", "TEXT", null, true));
        _columnsCustomPreset.put("preset_idx", new T1.j_2.a_2(0, 1, "preset_idx", "INTEGER", null, true));
        _columnsCustomPreset.put("vir_enabled", new T1.j_2.a_2(0, 1, "vir_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("bass_enabled", new T1.j_2.a_2(0, 1, "bass_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("loudness_enabled", new T1.j_2.a_2(0, 1, "loudness_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("eq_enabled", new T1.j_2.a_2(0, 1, "eq_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("is_custom_selected", new T1.j_2.a_2(0, 1, "is_custom_selected", "INTEGER", null, true));
        _columnsCustomPreset.put("reverb_enabled", new T1.j_2.a_2(0, 1, "reverb_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("reverb_gain", new T1.j_2.a_2(0, 1, "reverb_gain", "INTEGER", null, true));
        _columnsCustomPreset.put("audio_bal_enabled", new T1.j_2.a_2(0, 1, "audio_bal_enabled", "INTEGER", null, true));
        _columnsCustomPreset.put("audio_bal_gain", new T1.j_2.a_2(0, 1, "audio_bal_gain", "REAL", null, true));
        _columnsCustomPreset.put("loudness_attack_time_gain", new T1.j_2.a_2(0, 1, "loudness_attack_time_gain", "REAL", null, true));
        _columnsCustomPreset.put("loudness_release_time_gain", new T1.j_2.a_2(0, 1, "loudness_release_time_gain", "REAL", null, true));
        _columnsCustomPreset.put("loudness_ratio_value", new T1.j_2.a_2(0, 1, "loudness_ratio_value", "REAL", null, true));
        _columnsCustomPreset.put("loudness_threshold_value", new T1.j_2.a_2(0, 1, "loudness_threshold_value", "REAL", null, true));
        // The first argument is 1 only for each table's primary-key column, matching the CREATE
        // statements.
        _columnsCustomPreset.put("id", new T1.j_2.a_2(1, 1, "id", "INTEGER", null, true));
        // No table declares foreign keys, so deleting a bundle or device leaves matching
        // auto_apply_config rows behind.
        final HashSet _foreignKeysCustomPreset = new HashSet(0);
        final HashSet<T1.j_2.d_2> _indicesCustomPreset = new HashSet<T1.j_2.d_2>(0);
        final T1.j_2 _infoCustomPreset = new T1.j_2("bundle", _columnsCustomPreset, _foreignKeysCustomPreset, _indicesCustomPreset);
        final T1.j_2 _existingCustomPreset = T1.j_2.b_2.a(connection, "bundle");
        if (!_infoCustomPreset.equals(_existingCustomPreset)) {
            // false marks the schema as not matching, and the message carries both descriptions
            // for diagnosis.
            return new N1.x_2.a_2("bundle(com.wellevel.equalizer.data.CustomPreset).\n Expected:\n" + _infoCustomPreset + "\n Found:\n" + _existingCustomPreset, false);
        }
        final HashMap<String, T1.j_2.a_2> _columnsAudioDevice = new HashMap<String, T1.j_2.a_2>(3);
        _columnsAudioDevice.put("name", new T1.j_2.a_2(0, 1, "name", "TEXT", null, true));
        _columnsAudioDevice.put("type", new T1.j_2.a_2(0, 1, "type", "INTEGER", null, true));
        _columnsAudioDevice.put("id", new T1.j_2.a_2(1, 1, "id", "INTEGER", null, true));
        final HashSet _foreignKeysAudioDevice = new HashSet(0);
        final HashSet<T1.j_2.d_2> _indicesAudioDevice = new HashSet<T1.j_2.d_2>(1);
        // This unique index has both columns ascending, mirroring the CREATE UNIQUE INDEX in a().
        _indicesAudioDevice.add(new T1.j_2.d_2("index_audio_devices_name_type", true, Arrays.asList("name", "type"), Arrays.asList("ASC", "ASC")));
        final T1.j_2 _infoAudioDevice = new T1.j_2("audio_devices", _columnsAudioDevice, _foreignKeysAudioDevice, _indicesAudioDevice);
        final T1.j_2 _existingAudioDevice = T1.j_2.b_2.a(connection, "audio_devices");
        if (!_infoAudioDevice.equals(_existingAudioDevice)) {
            return new N1.x_2.a_2("audio_devices(com.wellevel.equalizer.data.AudioDevice).\n Expected:\n" + _infoAudioDevice + "\n Found:\n" + _existingAudioDevice, false);
        }
        final HashMap<String, T1.j_2.a_2> _columnsAutoApplyConfig = new HashMap<String, T1.j_2.a_2>(2);
        // audio_device_id is the primary key, so each device maps to at most one preset.
        _columnsAutoApplyConfig.put("audio_device_id", new T1.j_2.a_2(1, 1, "audio_device_id", "INTEGER", null, true));
        _columnsAutoApplyConfig.put("custom_preset_id", new T1.j_2.a_2(0, 1, "custom_preset_id", "INTEGER", null, true));
        final HashSet _foreignKeysAutoApplyConfig = new HashSet(0);
        final HashSet<T1.j_2.d_2> _indicesAutoApplyConfig = new HashSet<T1.j_2.d_2>(0);
        final T1.j_2 _infoAutoApplyConfig = new T1.j_2("auto_apply_config", _columnsAutoApplyConfig, _foreignKeysAutoApplyConfig, _indicesAutoApplyConfig);
        final T1.j_2 _existingAutoApplyConfig = T1.j_2.b_2.a(connection, "auto_apply_config");
        if (!_infoAutoApplyConfig.equals(_existingAutoApplyConfig)) {
            return new N1.x_2.a_2("auto_apply_config(com.wellevel.equalizer.data.AutoApplyConfig).\n Expected:\n" + _infoAutoApplyConfig + "\n Found:\n" + _existingAutoApplyConfig, false);
        }
        final HashMap<String, T1.j_2.a_2> _columnsSongPlay = new HashMap<String, T1.j_2.a_2>(8);
        _columnsSongPlay.put("id", new T1.j_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsSongPlay.put("title", new T1.j_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsSongPlay.put("artist", new T1.j_2.a_2(0, 1, "artist", "TEXT", null, true));
        // A last argument of false marks the nullable columns, album and album_art_uri, in both
        // song tables.
        _columnsSongPlay.put("album", new T1.j_2.a_2(0, 1, "album", "TEXT", null, false));
        _columnsSongPlay.put("package_name", new T1.j_2.a_2(0, 1, "package_name", "TEXT", null, true));
        _columnsSongPlay.put("started_at", new T1.j_2.a_2(0, 1, "started_at", "INTEGER", null, true));
        _columnsSongPlay.put("duration", new T1.j_2.a_2(0, 1, "duration", "INTEGER", null, true));
        _columnsSongPlay.put("album_art_uri", new T1.j_2.a_2(0, 1, "album_art_uri", "TEXT", null, false));
        final HashSet _foreignKeysSongPlay = new HashSet(0);
        final HashSet<T1.j_2.d_2> _indicesSongPlay = new HashSet<T1.j_2.d_2>(2);
        // These indexes are not unique, so a song can have any number of plays.
        _indicesSongPlay.add(new T1.j_2.d_2("index_song_plays_started_at", false, Arrays.asList("started_at"), Arrays.asList("ASC")));
        _indicesSongPlay.add(new T1.j_2.d_2("index_song_plays_title_artist", false, Arrays.asList("title", "artist"), Arrays.asList("ASC", "ASC")));
        final T1.j_2 _infoSongPlay = new T1.j_2("song_plays", _columnsSongPlay, _foreignKeysSongPlay, _indicesSongPlay);
        final T1.j_2 _existingSongPlay = T1.j_2.b_2.a(connection, "song_plays");
        if (!_infoSongPlay.equals(_existingSongPlay)) {
            return new N1.x_2.a_2("song_plays(com.wellevel.equalizer.data.SongPlay).\n Expected:\n" + _infoSongPlay + "\n Found:\n" + _existingSongPlay, false);
        }
        final HashMap<String, T1.j_2.a_2> _columnsLikedSong = new HashMap<String, T1.j_2.a_2>(6);
        _columnsLikedSong.put("id", new T1.j_2.a_2(1, 1, "id", "INTEGER", null, true));
        _columnsLikedSong.put("title", new T1.j_2.a_2(0, 1, "title", "TEXT", null, true));
        _columnsLikedSong.put("artist", new T1.j_2.a_2(0, 1, "artist", "TEXT", null, true));
        _columnsLikedSong.put("album", new T1.j_2.a_2(0, 1, "album", "TEXT", null, false));
        _columnsLikedSong.put("album_art_uri", new T1.j_2.a_2(0, 1, "album_art_uri", "TEXT", null, false));
        _columnsLikedSong.put("liked_at", new T1.j_2.a_2(0, 1, "liked_at", "INTEGER", null, true));
        final HashSet _foreignKeysLikedSong = new HashSet(0);
        final HashSet<T1.j_2.d_2> _indicesLikedSong = new HashSet<T1.j_2.d_2>(1);
        _indicesLikedSong.add(new T1.j_2.d_2("index_liked_songs_title_artist", true, Arrays.asList("title", "artist"), Arrays.asList("ASC", "ASC")));
        final T1.j_2 _infoLikedSong = new T1.j_2("liked_songs", _columnsLikedSong, _foreignKeysLikedSong, _indicesLikedSong);
        final T1.j_2 _existingLikedSong = T1.j_2.b_2.a(connection, "liked_songs");
        if (!_infoLikedSong.equals(_existingLikedSong)) {
            return new N1.x_2.a_2("liked_songs(com.wellevel.equalizer.data.LikedSong).\n Expected:\n" + _infoLikedSong + "\n Found:\n" + _existingLikedSong, false);
        }
        // Reached only when all five tables match. null means there is no mismatch message.
        return new N1.x_2.a_2(null, true);
    }
}
