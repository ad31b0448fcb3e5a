/*
 * Removes the auto-apply link of one audio device and returns Unit.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAutoApplyByDeviceId implements Function1 {
    public final int $audioDeviceId;

    public DeleteAutoApplyByDeviceId(int audioDeviceId) {
        this.$audioDeviceId = audioDeviceId;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // audio_device_id is the table's primary key, so this removes at most one row, and a
        // missing id removes nothing. The device itself and its preset stay.
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM auto_apply_config WHERE audio_device_id == ?");
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $audioDeviceId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
