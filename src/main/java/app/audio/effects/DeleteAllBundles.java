/*
 * Removes every row from the bundle table and returns Unit. auto_apply_config rows that point at
 * removed presets stay, since the schema declares no foreign keys.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAllBundles implements Function1 {
    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM bundle");
        try {
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
