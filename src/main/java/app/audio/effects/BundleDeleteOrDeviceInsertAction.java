package app.audio.effects;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.equalizer.CustomPreset;
import com.wellevel.equalizer.AppDatabase_Impl;
import app.equalizer.HistoryEntity;

/**
 * The types of owner and item depend on actionKind: EqualizerDaoImpl with a HistoryEntity when it
 * is non-zero, and PresetDaoImpl with a CustomPreset when it is zero. A mismatch throws
 * ClassCastException.
 */
public final class BundleDeleteOrDeviceInsertAction implements Function1 {
    public final int actionKind;

    public final Object owner;

    public final Object item;

    public BundleDeleteOrDeviceInsertAction(int actionKind, Object owner, Object item) {
        this.actionKind = actionKind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object invoke(Object _connection) {
        // Any non-zero kind inserts a song play instead of deleting a bundle.
        if (actionKind != 0) {
            ((EqualizerDaoImpl) owner).__insertAdapterOfSongPlay.insert((SQLiteConnection) _connection,
                    (HistoryEntity) item);
            return Unit.INSTANCE;
        }
        final SQLiteConnection db = (SQLiteConnection) _connection;
        final AppDatabase_Impl __db = ((PresetDaoImpl) owner).database;
        Intrinsics.checkNotNullParameter(db, "connection");
        final CustomPreset bundleToDelete = (CustomPreset) item;
        // A null bundle deletes nothing.
        if (bundleToDelete != null) {
            final String sql = "DELETE FROM `bundle` WHERE `id` = ?";
            final SQLiteStatement stmt = db.prepare(sql);
            try {
                // Only the preset id selects the row; the other fields are ignored.
                stmt.bindLong(1, bundleToDelete.getPresetId());
                stmt.step();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    AutoCloseableKt.closeFinally(stmt, e);
                }
            }
            AutoCloseableKt.closeFinally(stmt, null);
            SQLiteConnectionUtil.getTotalChangedRows(db);
        }
        return Unit.INSTANCE;
    }
}
