/*
 * Returns every bundle name as a list of strings in ascending name order, reading the single
 * selected column at position 0. A NULL name is kept as a null entry, and since SQLite sorts NULLs
 * before other values in ascending order, such entries come first. The statement is closed in
 * finally, and failures are rethrown unwrapped through sneakyThrow.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the bundle names. The adapter set-up that was merged into this class is
 * app.stats.RankedSongAdapterConfigurator.
 */
public final class BundleNamesOrUiSetupQuery implements Function1 {
    @Override
    public final Object invoke(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            final SQLiteConnection _connection = (SQLiteConnection) connection;
            final String _sql = "SELECT name FROM bundle ORDER BY name ASC";
            final SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                // An empty bundle table returns an empty list.
                while (_stmt.step()) {
                    final String _item;
                    // Position 0 is the only column, because the query selects name alone.
                    if (_stmt.isNull(0)) {
                        _item = null;
                    } else {
                        _item = _stmt.getText(0);
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
