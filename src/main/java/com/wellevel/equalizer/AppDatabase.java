/*
 * Declares the Room database and hands out one instance per process through Companion.getDatabase,
 * built lazily with double-checked locking on the volatile INSTANCE. The builder registers four
 * migrations that chain the schema from version 1 to 5. A creation callback seeds two
 * audio_devices rows. AppDatabase_Impl implements the two abstract DAO getters.
 */
package com.wellevel.equalizer;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.audio.effects.EqualizerDao;
import app.audio.effects.PresetDao;

import app.equalizer.AudioDeviceType;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {

    public static final Companion companion = new Companion();
    /**
     * The field is volatile so that a thread reading it outside the lock sees a fully built
     * database once it is published.
     */
    public static volatile AppDatabase INSTANCE;

    public abstract EqualizerDao getAutoApplyConfigDao();

    public abstract PresetDao getBundleDao();

    public static final class Companion {
        public final AppDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // This first check is a fast path that takes no lock; the second check inside the lock
            // stops two threads that both passed it from building two databases.
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                if (AppDatabase.INSTANCE != null) {
                    return AppDatabase.INSTANCE;
                }
                // The application context is used so that the process-wide singleton does not keep
                // an Activity alive.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "wellevel_bundle");
                // Room runs the migrations one step at a time; a version-2 file opened at version
                // 5 runs 2→3, 3→4 and 4→5 in that order.
                builder.addMigrations(new Migration[]{AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4, AppDatabase.migration4To5});
                // Seeds the default audio devices when the database is created
                builder.addCallback(new RoomDatabase.Callback() {
                    // This runs only when the database file is first created, not after a
                    // migration, so upgraded databases get no seed rows from it.
                    @Override
                    public final void onCreate(SupportSQLiteDatabase db) {
                        Intrinsics.checkNotNullParameter(db, "db");
                        AudioDeviceType speaker = AudioDeviceType.SPEAKER;
                        db.execSQL("INSERT INTO `audio_devices` (`id`, `name`, `type`) VALUES (1, 'Speaker', 0)");
                        db.execSQL("INSERT INTO `audio_devices` (`id`, `name`, `type`) VALUES (2, 'Headphones', 1)");
                    }
                });
                AppDatabase instance2 = builder.build();
                AppDatabase.INSTANCE = instance2;
                return instance2;
            }
        }
    }

    public static final Migration migration1To2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            String ALTER = "ALTER TABLE bundle ";
            // SQLite needs a non-null default to add a NOT NULL column, and existing rows take
            // these values. Each float is joined in through Float.toString, so 0.118236475F
            // becomes "0.118236475".
            db.execSQL(ALTER + " ADD COLUMN `loudness_attack_time_gain` REAL DEFAULT " + 0.0F + " NOT NULL");
            db.execSQL(ALTER + " ADD COLUMN `loudness_release_time_gain` REAL DEFAULT " + 0.118236475F + " NOT NULL");
            db.execSQL(ALTER + " ADD COLUMN `loudness_ratio_value` REAL DEFAULT " + 1.0F + " NOT NULL");
            db.execSQL(ALTER + " ADD COLUMN `loudness_threshold_value` REAL DEFAULT " + 0.9777778F + " NOT NULL");
        }
    };

    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // IF NOT EXISTS lets the statement run without failing on a file that already has the
            // table; the index covers ordering or lookup by started_at.
            db.execSQL("CREATE TABLE IF NOT EXISTS `song_plays` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `album` TEXT,\n    `package_name` TEXT NOT NULL,\n    `started_at` INTEGER NOT NULL,\n    `duration` INTEGER NOT NULL,\n    `album_art_uri` TEXT\n)");
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_plays_started_at` ON `song_plays` (`started_at`)");
        }
    };

    public static final Migration migration3To4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            db.execSQL("CREATE TABLE IF NOT EXISTS `liked_songs` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `album` TEXT,\n    `album_art_uri` TEXT,\n    `liked_at` INTEGER NOT NULL\n)");
            // The unique index on (title, artist) makes a second row with the same pair violate
            // the constraint.
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_liked_songs_title_artist` ON `liked_songs` (`title`, `artist`)");
        }
    };

    public static final Migration migration4To5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            Intrinsics.checkNotNullParameter(db, "db");
            // This adds a non-unique index on song_plays(title, artist), unlike the unique one on
            // liked_songs.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_song_plays_title_artist` ON `song_plays` (`title`, `artist`)");
        }
    };
}
