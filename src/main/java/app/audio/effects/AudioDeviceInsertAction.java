/*
 * Inserts one AudioDevice through the owning PresetDaoImpl's audioDeviceInsertAdapter on the
 * connection it is invoked with. It returns Unit, so no row id reaches the caller.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.equalizer.AudioDevice;

public final class AudioDeviceInsertAction implements Function1 {
    public final AudioDevice audioDevice;

    public final PresetDaoImpl equalizerDatabase;

    public AudioDeviceInsertAction(PresetDaoImpl equalizerDatabase, AudioDevice audioDevice) {
        this.equalizerDatabase = equalizerDatabase;
        this.audioDevice = audioDevice;
    }

    @Override
    public final Object invoke(Object connection) {
        final SQLiteConnection _connection = (SQLiteConnection) connection;
        equalizerDatabase.audioDeviceInsertAdapter.insert(_connection, audioDevice);
        return Unit.INSTANCE;
    }
}
