package app.audio.effects;

public final class DeleteAutoApplyByPresetId implements c7.l_2 {
    public final int $presetId;

    public DeleteAutoApplyByPresetId(int presetId) {
        this.$presetId = presetId;
    }

    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // Removes every device mapping that points at this preset. If none exist, nothing is
        // deleted and no error occurs.
        final V1.c_2 _stmt = _connection.B0("DELETE FROM auto_apply_config WHERE custom_preset_id == ?");
        try {
            int _argIndex = 1;
            _stmt.e(_argIndex, $presetId);
            _stmt.w0();
            return O6.u_2.a;
        } finally {
            _stmt.close();
        }
    }
}
