package app.audio.effects;

public final class DeleteAllBundles implements c7.l_2 {
    @Override
    public Object b(Object object) {
        V1.a_2 _connection = (V1.a_2) object;
        // With no WHERE clause this removes every preset, and auto_apply_config rows are left
        // untouched.
        final V1.c_2 _stmt = _connection.B0("DELETE FROM bundle");
        try {
            _stmt.w0();
            return O6.u_2.a;
        } finally {
            _stmt.close();
        }
    }
}
