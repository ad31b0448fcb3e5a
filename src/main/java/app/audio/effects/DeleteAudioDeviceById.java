package app.audio.effects;

public final class DeleteAudioDeviceById implements c7.l_2 {
    public final int $deviceId;

    public DeleteAudioDeviceById(int deviceId) {
        this.$deviceId = deviceId;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // Deletes at most one row by primary key. auto_apply_config rows for this device are not
        // removed here.
        final V1.c_2 _stmt = _connection.B0("DELETE FROM audio_devices WHERE id == ?");
        try {
            int _argIndex = 1;
            _stmt.e(_argIndex, $deviceId);
            _stmt.w0();
            return O6.u_2.a;
        } finally {
            _stmt.close();
        }
    }
}
