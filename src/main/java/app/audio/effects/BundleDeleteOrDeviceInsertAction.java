package app.audio.effects;

import app.equalizer.CustomPreset;
import app.equalizer.HistoryEntity;

/**
 * The types of owner and item depend on actionKind: EqualizerDaoImpl with a HistoryEntity when it
 * is non-zero, and EqualizerDatabase with a CustomPreset when it is zero. A mismatch throws
 * ClassCastException.
 */
public final class BundleDeleteOrDeviceInsertAction implements c7.l_2 {
    public final int actionKind;

    public final Object owner;

    public final Object item;

    public BundleDeleteOrDeviceInsertAction(int actionKind, Object owner, Object item) {
        this.actionKind = actionKind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final Object b(Object _connection) {
        // Any non-zero kind inserts a song play instead of deleting a bundle.
        if (actionKind != 0) {
            ((EqualizerDaoImpl) owner).presetInsertAdapter.m((V1.a_2) _connection,
                    (HistoryEntity) item);
            return O6.u_2.a;
        }
        final V1.a_2 db = (V1.a_2) _connection;
        final B7.b_2 __db = ((EqualizerDatabase) owner).database;
        d7.j_2.f(db, "connection");
        final CustomPreset bundleToDelete = (CustomPreset) item;
        // A null bundle deletes nothing.
        if (bundleToDelete != null) {
            final String sql = "DELETE FROM `bundle` WHERE `id` = ?";
            final V1.c_2 stmt = db.B0(sql);
            try {
                // Only the preset id selects the row; the other fields are ignored.
                stmt.e(1, bundleToDelete.getPresetId());
                stmt.w0();
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    F4.S_2.c(stmt, e);
                }
            }
            F4.S_2.c(stmt, null);
            F4.N_2.m(db);
        }
        return O6.u_2.a;
    }
}
