/*
 * Deletes the audio_devices row with the given id and returns Unit; an id with no row deletes
 * nothing and raises no error.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeleteAudioDeviceById implements Function1 {
    public final int $deviceId;

    public DeleteAudioDeviceById(int deviceId) {
        this.$deviceId = deviceId;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // auto_apply_config rows for this device are not touched here; DeleteAutoApplyByDeviceId
        // clears those.
        final SQLiteStatement _stmt = _connection.prepare("DELETE FROM audio_devices WHERE id == ?");
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, $deviceId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
