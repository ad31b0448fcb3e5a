/*
 * Room calls this delegate to build, verify and hook up the SQLite schema for five tables: bundle,
 * audio_devices, auto_apply_config, song_plays and liked_songs. createAllTables creates them with
 * their indexes and stamps the identity row, and dropAllTables removes the data tables. onOpen
 * hands the connection to the database's invalidation tracker, and onPreMigrate clears FTS sync
 * triggers before a migration. onValidateSchema builds the expected TableInfo for each table,
 * reads the actual one from the connection and stops at the first mismatch.
 */
package app.audio.effects;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.wellevel.equalizer.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Creates, drops and checks the on-disk schema. The CREATE statements in createAllTables() and the expected
 * tables in onValidateSchema() describe the same five tables and must change together.
 */
public final class EqualizerDbOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept only so onOpen can start invalidation tracking on it.
     */
    public final AppDatabase_Impl database;

    /**
     * The 5 is the schema version that the library compares with the version stored in the file
     * when deciding whether to create, migrate or simply open it.
     */
    public EqualizerDbOpenDelegate(AppDatabase_Impl database) {
        // The first string must equal the identity hash that createAllTables() writes into room_master_table, so
        // change both or neither.
        super(5, "640d0da4212162a49f7a5f7f5e290303", "10a0b241ea12dcf31a879f5c3ed6e492");
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        // Column order in this statement does not matter to onValidateSchema, which compares
        // columns by name, but types, nullability and the primary key do. The id column is
        // AUTOINCREMENT, so ids of deleted bundles are not reused.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `bundle` (`name` TEXT NOT NULL, `vir_gain` REAL NOT NULL, `bass_gain` REAL NOT NULL, `loudness_gain` REAL NOT NULL, `eq_sliders` TEXT NOT NULL, `preset_idx` INTEGER NOT NULL, `vir_enabled` INTEGER NOT NULL, `bass_enabled` INTEGER NOT NULL, `loudness_enabled` INTEGER NOT NULL, `eq_enabled` INTEGER NOT NULL, `is_custom_selected` INTEGER NOT NULL, `reverb_enabled` INTEGER NOT NULL, `reverb_gain` INTEGER NOT NULL, `audio_bal_enabled` INTEGER NOT NULL, `audio_bal_gain` REAL NOT NULL, `loudness_attack_time_gain` REAL NOT NULL, `loudness_release_time_gain` REAL NOT NULL, `loudness_ratio_value` REAL NOT NULL, `loudness_threshold_value` REAL NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `audio_devices` (`name` TEXT NOT NULL, `type` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The unique index rejects a second device row with equal name and equal type; how an
        // insert reacts to that depends on the conflict handling of the code doing the insert.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_devices_name_type` ON `audio_devices` (`name`, `type`)");
        // With audio_device_id as the primary key, each device maps to at most one preset, while
        // one preset may serve many devices.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `auto_apply_config` (`audio_device_id` INTEGER NOT NULL, `custom_preset_id` INTEGER NOT NULL, PRIMARY KEY(`audio_device_id`))");
        // album and album_art_uri are the only nullable columns here, and AlbumArtUpdate only
        // writes rows whose album_art_uri is still NULL.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `song_plays` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT, `package_name` TEXT NOT NULL, `started_at` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `album_art_uri` TEXT)");
        // The index is non-unique, so several plays may share a started_at value.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_song_plays_started_at` ON `song_plays` (`started_at`)");
        // The index is non-unique on title and artist, so one song can have any number of plays.
        // Lookups by that pair, such as AlbumArtUpdate's WHERE clause, can use it.
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_song_plays_title_artist` ON `song_plays` (`title`, `artist`)");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `liked_songs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `artist` TEXT NOT NULL, `album` TEXT, `album_art_uri` TEXT, `liked_at` INTEGER NOT NULL)");
        // The index is unique on title and artist, so a song can be liked only once, and a second
        // like of the same pair violates the index.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_liked_songs_title_artist` ON `liked_songs` (`title`, `artist`)");
        // room_master_table holds the identity hash that the library reads on later opens to
        // detect a schema that does not match this code.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps a single row, so running this again
        // overwrites that row rather than duplicating it.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '640d0da4212162a49f7a5f7f5e290303')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        // Only the five data tables are dropped. SQLite drops their indexes with them, while
        // room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `bundle`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `audio_devices`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `auto_apply_config`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `song_plays`");
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `liked_songs`");
    }

    /**
     * Nothing extra is needed after the tables are first created.
     */
    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Without this call, flows made with FlowUtil.createFlow would not be told about table
        // changes and would not re-emit.
        this.database.initInvalidationTracker(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        // Runs before migration steps so the library's FTS content-sync triggers are out of the
        // way while tables change.
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /**
     * Checks the five tables in a fixed order and returns at the first mismatch, so a bundle error
     * hides any problem in later tables. A true result with no message means all five matched.
     */
    @Override
    public RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Sized for the bundle's 20 columns. Each Column is built from the name, type, not-null
        // flag, primary-key position, default value (null here, as no column has a DEFAULT) and a
        // source marker.
        final HashMap<String, TableInfo.Column> _columnsCustomPreset = new HashMap<>(20);
        _columnsCustomPreset.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCustomPreset.put("vir_gain", new TableInfo.Column("vir_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("bass_gain", new TableInfo.Column("bass_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_gain", new TableInfo.Column("loudness_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("eq_sliders", new TableInfo.Column("eq_sliders", "TEXT", true, 0, null, 1));
        _columnsCustomPreset.put("preset_idx", new TableInfo.Column("preset_idx", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("vir_enabled", new TableInfo.Column("vir_enabled", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("bass_enabled", new TableInfo.Column("bass_enabled", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_enabled", new TableInfo.Column("loudness_enabled", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("eq_enabled", new TableInfo.Column("eq_enabled", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("is_custom_selected", new TableInfo.Column("is_custom_selected", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("reverb_enabled", new TableInfo.Column("reverb_enabled", "INTEGER", true, 0, null, 1));
        // reverb_gain is INTEGER while the other gains are REAL, matching the CREATE statement;
        // changing one without the other fails this check.
        _columnsCustomPreset.put("reverb_gain", new TableInfo.Column("reverb_gain", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("audio_bal_enabled", new TableInfo.Column("audio_bal_enabled", "INTEGER", true, 0, null, 1));
        _columnsCustomPreset.put("audio_bal_gain", new TableInfo.Column("audio_bal_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_attack_time_gain", new TableInfo.Column("loudness_attack_time_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_release_time_gain", new TableInfo.Column("loudness_release_time_gain", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_ratio_value", new TableInfo.Column("loudness_ratio_value", "REAL", true, 0, null, 1));
        _columnsCustomPreset.put("loudness_threshold_value", new TableInfo.Column("loudness_threshold_value", "REAL", true, 0, null, 1));
        // The fourth argument is 1 only for each table's primary-key column, matching the CREATE
        // statements.
        _columnsCustomPreset.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        // The set is empty because the schema declares no foreign keys, so deleting a preset or
        // device never cascades into auto_apply_config.
        final HashSet _foreignKeysCustomPreset = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesCustomPreset = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomPreset = new TableInfo("bundle", _columnsCustomPreset, _foreignKeysCustomPreset, _indicesCustomPreset);
        // TableInfo.read reads the table's current columns, keys and indexes from the connection,
        // and equals then compares them with the expected description.
        final TableInfo _existingCustomPreset = TableInfo.read(connection, "bundle");
        if (!_infoCustomPreset.equals(_existingCustomPreset)) {
            // The message names the table and its entity and prints the expected and found
            // descriptions side by side for diagnosis.
            return new RoomOpenDelegate.ValidationResult(false, "bundle(com.wellevel.equalizer.data.CustomPreset).\n Expected:\n" + _infoCustomPreset + "\n Found:\n" + _existingCustomPreset);
        }
        final HashMap<String, TableInfo.Column> _columnsAudioDevice = new HashMap<String, TableInfo.Column>(3);
        _columnsAudioDevice.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        // type holds the AudioDeviceType ordinal, which is why it is INTEGER.
        _columnsAudioDevice.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAudioDevice.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysAudioDevice = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAudioDevice = new HashSet<TableInfo.Index>(1);
        // This unique index has both columns ascending, mirroring the CREATE UNIQUE INDEX in createAllTables().
        _indicesAudioDevice.add(new TableInfo.Index("index_audio_devices_name_type", true, Arrays.asList("name", "type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAudioDevice = new TableInfo("audio_devices", _columnsAudioDevice, _foreignKeysAudioDevice, _indicesAudioDevice);
        final TableInfo _existingAudioDevice = TableInfo.read(connection, "audio_devices");
        if (!_infoAudioDevice.equals(_existingAudioDevice)) {
            return new RoomOpenDelegate.ValidationResult(false, "audio_devices(com.wellevel.equalizer.data.AudioDevice).\n Expected:\n" + _infoAudioDevice + "\n Found:\n" + _existingAudioDevice);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoApplyConfig = new HashMap<String, TableInfo.Column>(2);
        _columnsAutoApplyConfig.put("audio_device_id", new TableInfo.Column("audio_device_id", "INTEGER", true, 1, null, 1));
        // custom_preset_id carries no index, so lookups by preset, as in the join query and
        // DeleteAutoApplyByPresetId, scan the table.
        _columnsAutoApplyConfig.put("custom_preset_id", new TableInfo.Column("custom_preset_id", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAutoApplyConfig = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesAutoApplyConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAutoApplyConfig = new TableInfo("auto_apply_config", _columnsAutoApplyConfig, _foreignKeysAutoApplyConfig, _indicesAutoApplyConfig);
        final TableInfo _existingAutoApplyConfig = TableInfo.read(connection, "auto_apply_config");
        if (!_infoAutoApplyConfig.equals(_existingAutoApplyConfig)) {
            return new RoomOpenDelegate.ValidationResult(false, "auto_apply_config(com.wellevel.equalizer.data.AutoApplyConfig).\n Expected:\n" + _infoAutoApplyConfig + "\n Found:\n" + _existingAutoApplyConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsSongPlay = new HashMap<String, TableInfo.Column>(8);
        _columnsSongPlay.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSongPlay.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsSongPlay.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
        // A third argument of false marks the nullable columns, album and album_art_uri, in both
        // song tables.
        _columnsSongPlay.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        _columnsSongPlay.put("package_name", new TableInfo.Column("package_name", "TEXT", true, 0, null, 1));
        _columnsSongPlay.put("started_at", new TableInfo.Column("started_at", "INTEGER", true, 0, null, 1));
        _columnsSongPlay.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
        _columnsSongPlay.put("album_art_uri", new TableInfo.Column("album_art_uri", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysSongPlay = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesSongPlay = new HashSet<TableInfo.Index>(2);
        // Both song_plays indexes are non-unique (false) and must match the CREATE INDEX
        // statements in name, columns and ASC order.
        _indicesSongPlay.add(new TableInfo.Index("index_song_plays_started_at", false, Arrays.asList("started_at"), Arrays.asList("ASC")));
        _indicesSongPlay.add(new TableInfo.Index("index_song_plays_title_artist", false, Arrays.asList("title", "artist"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSongPlay = new TableInfo("song_plays", _columnsSongPlay, _foreignKeysSongPlay, _indicesSongPlay);
        final TableInfo _existingSongPlay = TableInfo.read(connection, "song_plays");
        if (!_infoSongPlay.equals(_existingSongPlay)) {
            return new RoomOpenDelegate.ValidationResult(false, "song_plays(com.wellevel.equalizer.data.SongPlay).\n Expected:\n" + _infoSongPlay + "\n Found:\n" + _existingSongPlay);
        }
        final HashMap<String, TableInfo.Column> _columnsLikedSong = new HashMap<String, TableInfo.Column>(6);
        _columnsLikedSong.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLikedSong.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsLikedSong.put("artist", new TableInfo.Column("artist", "TEXT", true, 0, null, 1));
        _columnsLikedSong.put("album", new TableInfo.Column("album", "TEXT", false, 0, null, 1));
        _columnsLikedSong.put("album_art_uri", new TableInfo.Column("album_art_uri", "TEXT", false, 0, null, 1));
        _columnsLikedSong.put("liked_at", new TableInfo.Column("liked_at", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysLikedSong = new HashSet(0);
        final HashSet<TableInfo.Index> _indicesLikedSong = new HashSet<TableInfo.Index>(1);
        // true here marks the index as unique, matching the CREATE UNIQUE INDEX for liked_songs.
        _indicesLikedSong.add(new TableInfo.Index("index_liked_songs_title_artist", true, Arrays.asList("title", "artist"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoLikedSong = new TableInfo("liked_songs", _columnsLikedSong, _foreignKeysLikedSong, _indicesLikedSong);
        final TableInfo _existingLikedSong = TableInfo.read(connection, "liked_songs");
        if (!_infoLikedSong.equals(_existingLikedSong)) {
            return new RoomOpenDelegate.ValidationResult(false, "liked_songs(com.wellevel.equalizer.data.LikedSong).\n Expected:\n" + _infoLikedSong + "\n Found:\n" + _existingLikedSong);
        }
        // Reached only when all five tables matched.
        return new RoomOpenDelegate.ValidationResult(true, null);
    }
}
