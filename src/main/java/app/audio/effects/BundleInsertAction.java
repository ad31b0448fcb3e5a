/*
 * Inserts or replaces one CustomPreset through the PresetDaoImpl's bundleInsertAdapter on the
 * given connection. It returns the row id from insertAndReturnId, so callers can learn the key of
 * a newly stored bundle.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

import app.equalizer.CustomPreset;

public final class BundleInsertAction implements Function1 {
    public final CustomPreset bundle;

    public final PresetDaoImpl equalizerDatabase;

    public BundleInsertAction(PresetDaoImpl equalizerDatabase, CustomPreset bundle) {
        this.equalizerDatabase = equalizerDatabase;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke(Object connection) {
        final SQLiteConnection _connection = (SQLiteConnection) connection;
        return equalizerDatabase.bundleInsertAdapter.insertAndReturnId(_connection, bundle);
    }
}
