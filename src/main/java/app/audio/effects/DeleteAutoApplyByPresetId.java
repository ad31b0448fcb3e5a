/*
 * Removes every auto-apply link that points at one preset and returns Unit, leaving the preset and
 * the devices in place.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAutoApplyByPresetId implements Function1 {
    public final int $presetId;

    public DeleteAutoApplyByPresetId(int presetId) {
        this.$presetId = presetId;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // Several devices may share a preset, so this can delete many rows, one per linked device;
        // with no matching row nothing happens.
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM auto_apply_config WHERE custom_preset_id == ?");
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $presetId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
