package com.wellevel.equalizer;

import N1.o_2;
import N1.w_2;

import app.audio.effects.EqualizerDao;
import app.audio.effects.PresetDao;

import app.equalizer.AudioDeviceType;
import app.equalizer.LabelValueIntData;

import app.settings.EqualizerUtils;

import android.content.Context;

import util.collections.j_2;

import java.util.List;

public abstract class AppDatabase extends w_2 {

    public static final Companion companion = new Companion();
    /**
     * volatile lets the unlocked read in getDatabase see a fully built instance.
     */
    public static volatile AppDatabase INSTANCE;

    public abstract EqualizerDao getAutoApplyConfigDao();

    public abstract PresetDao getBundleDao();

    public static final class Companion {
        public final AppDatabase getDatabase(Context context) {
            j_2.f(context, "context");
            // Fast path: once built, the instance is returned without taking the lock.
            AppDatabase instance = AppDatabase.INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                // The application context is used so the singleton never holds on to the caller's
                // context.
                Context applicationContext = context.getApplicationContext();
                j_2.e(applicationContext, "getApplicationContext(...)");
                w_2.a_2 builder = o_2.a(applicationContext, AppDatabase.class, "wellevel_bundle");
                // Migrations chain 1→2→3→4→5. Each step must start at the version the previous one
                // ends at.
                builder.a(new R1.a_2[]{AppDatabase.migration1To2, AppDatabase.migration2To3, AppDatabase.migration3To4, AppDatabase.migration4To5});
                // Seeds the default audio devices when the database is created
                builder.d.add(new w_2.b_2() {
                    @Override
                    public final void a(W1.b_2 db) {
                        j_2.f(db, "db");
                        AudioDeviceType speaker = AudioDeviceType.SPEAKER;
                        // The fixed ids 1 and 2 give the seeded devices known keys. This runs only
                        // on creation, so databases reached through migrations do not get these
                        // rows here.
                        db.l("INSERT INTO `audio_devices` (`id`, `name`, `type`) VALUES (1, 'Speaker', 0)");
                        db.l("INSERT INTO `audio_devices` (`id`, `name`, `type`) VALUES (2, 'Headphones', 1)");
                    }
                });
                AppDatabase instance2 = (AppDatabase) builder.b();
                AppDatabase.INSTANCE = instance2;
                return instance2;
            }
        }
    }

    public static final R1.a_2 migration1To2 = new R1.a_2(1, 2) {
        @Override
        public void a(W1.b_2 db) {
            j_2.f(db, "db");
            List<LabelValueIntData> items = EqualizerUtils.items;
            String ALTER = "ALTER TABLE bundle ";
            // NOT NULL needs the DEFAULT so existing rows get a value. The float is concatenated
            // as text, e.g. 0.0F becomes "0.0".
            db.l(ALTER + " ADD COLUMN `loudness_attack_time_gain` REAL DEFAULT " + 0.0F + " NOT NULL");
            db.l(ALTER + " ADD COLUMN `loudness_release_time_gain` REAL DEFAULT " + 0.118236475F + " NOT NULL");
            db.l(ALTER + " ADD COLUMN `loudness_ratio_value` REAL DEFAULT " + 1.0F + " NOT NULL");
            db.l(ALTER + " ADD COLUMN `loudness_threshold_value` REAL DEFAULT " + 0.9777778F + " NOT NULL");
        }
    };

    public static final R1.a_2 migration2To3 = new R1.a_2(2, 3) {
        @Override
        public void a(W1.b_2 db) {
            j_2.f(db, "db");
            // IF NOT EXISTS means an existing song_plays table is left as it is.
            db.l("CREATE TABLE IF NOT EXISTS `song_plays` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `album` TEXT,\n    `package_name` TEXT NOT NULL,\n    `started_at` INTEGER NOT NULL,\n    `duration` INTEGER NOT NULL,\n    `album_art_uri` TEXT\n)");
            db.l("CREATE INDEX IF NOT EXISTS `index_song_plays_started_at` ON `song_plays` (`started_at`)");
        }
    };

    public static final R1.a_2 migration3To4 = new R1.a_2(3, 4) {
        @Override
        public void a(W1.b_2 db) {
            j_2.f(db, "db");
            db.l("CREATE TABLE IF NOT EXISTS `liked_songs` (\n    `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n    `title` TEXT NOT NULL,\n    `artist` TEXT NOT NULL,\n    `album` TEXT,\n    `album_art_uri` TEXT,\n    `liked_at` INTEGER NOT NULL\n)");
            // The unique index means a second row with the same (title, artist) is rejected.
            db.l("CREATE UNIQUE INDEX IF NOT EXISTS `index_liked_songs_title_artist` ON `liked_songs` (`title`, `artist`)");
        }
    };

    public static final R1.a_2 migration4To5 = new R1.a_2(4, 5) {
        @Override
        public void a(W1.b_2 db) {
            j_2.f(db, "db");
            // Version 5 only adds an index, so no data changes.
            db.l("CREATE INDEX IF NOT EXISTS `index_song_plays_title_artist` ON `song_plays` (`title`, `artist`)");
        }
    };
}
