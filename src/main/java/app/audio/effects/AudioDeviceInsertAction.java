package app.audio.effects;

import app.equalizer.AudioDevice;

public final class AudioDeviceInsertAction implements c7.l_2 {
    public final AudioDevice audioDevice;

    public final EqualizerDatabase equalizerDatabase;

    public AudioDeviceInsertAction(EqualizerDatabase equalizerDatabase, AudioDevice audioDevice) {
        this.equalizerDatabase = equalizerDatabase;
        this.audioDevice = audioDevice;
    }

    /**
     * Inserts the device through the database's device adapter on the given connection. The
     * outcome of the insert is not returned.
     */
    @Override
    public final Object b(Object connection) {
        final V1.a_2 _connection = (V1.a_2) connection;
        equalizerDatabase.audioDeviceInsertAdapter.m(_connection, audioDevice);
        return O6.u_2.a;
    }
}
