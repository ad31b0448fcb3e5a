package app.audio.effects;

public final class DeleteAutoApplyByDeviceId implements c7.l_2 {
    public final int $audioDeviceId;

    public DeleteAutoApplyByDeviceId(int audioDeviceId) {
        this.$audioDeviceId = audioDeviceId;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // audio_device_id is the table's primary key, so this removes at most one mapping, and the
        // device row itself stays.
        final V1.c_2 _stmt = _connection.B0("DELETE FROM auto_apply_config WHERE audio_device_id == ?");
        try {
            int _argIndex = 1;
            _stmt.e(_argIndex, $audioDeviceId);
            _stmt.w0();
            return O6.u_2.a;
        } finally {
            _stmt.close();
        }
    }
}
