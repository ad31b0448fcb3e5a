/*
 * Invoked with an open SQLiteConnection, it prepares one statement, copies column 0 of every row
 * into a new list, and closes the statement in finally, even when a step throws.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The package names of the player apps that have plays, each once, sorted.
 */
public final class AllPlaysQuery implements Function1 {
    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("SELECT DISTINCT package_name FROM song_plays ORDER BY package_name ASC");
        try {
            final List<String> _result = new ArrayList<String>();
            while (_stmt.step()) {
                // Column 0 is the only selected column, and an empty table gives an empty list
                // rather than null.
                _result.add(_stmt.getText(0));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
