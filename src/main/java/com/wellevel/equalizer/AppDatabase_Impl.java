/*
 * Concrete Room database for AppDatabase. It names the five tables Room tracks for changes and
 * clears, supplies EqualizerDbOpenDelegate as the open delegate, declares no auto-migrations, and
 * builds each DAO once on first request.
 */
package com.wellevel.equalizer;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.SQLiteConnection;

import app.audio.effects.EqualizerDao;
import app.audio.effects.EqualizerDaoImpl;
import app.audio.effects.EqualizerDbOpenDelegate;
import app.audio.effects.PresetDao;
import app.audio.effects.PresetDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile EqualizerDaoImpl _autoApplyConfigDao;
    public volatile PresetDaoImpl _bundleDao;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // The table names here and in clearAllTables list the same five tables and should be kept
        // in step with each other.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "bundle", "audio_devices", "auto_apply_config", "song_plays", "liked_songs");
    }

    @Override
    public final RoomOpenDelegateMarker createOpenDelegate() {
        return new EqualizerDbOpenDelegate(this);
    }

    @Override
    public final List getAutoMigrations(Map map) {
        // The list is empty, so upgrades rely only on the Migration objects registered in
        // AppDatabase.
        return new ArrayList();
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list, so neither DAO requires a type converter.
        Map<Class<?>, List<Class<?>>> hashMap = new HashMap<>();
        hashMap.put(PresetDao.class, Collections.emptyList());
        hashMap.put(EqualizerDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Lets the open delegate start invalidation tracking on a newly opened connection.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final void clearAllTables() {
        super.performClear(false, "bundle", "audio_devices", "auto_apply_config", "song_plays", "liked_songs");
    }

    @Override
    public final PresetDao getBundleDao() {
        // The volatile read gives a lock-free fast path; the second null check under the lock
        // means concurrent first calls all get the same PresetDaoImpl.
        if (this._bundleDao != null) {
            return this._bundleDao;
        }
        synchronized (this) {
            if (this._bundleDao == null) {
                this._bundleDao = new PresetDaoImpl(this);
            }
            return this._bundleDao;
        }
    }

    @Override
    public final EqualizerDao getAutoApplyConfigDao() {
        // This uses the same double-checked lazy creation as getBundleDao, so there is one
        // EqualizerDaoImpl per database.
        if (this._autoApplyConfigDao != null) {
            return this._autoApplyConfigDao;
        }
        synchronized (this) {
            if (this._autoApplyConfigDao == null) {
                this._autoApplyConfigDao = new EqualizerDaoImpl(this);
            }
            return this._autoApplyConfigDao;
        }
    }
}
