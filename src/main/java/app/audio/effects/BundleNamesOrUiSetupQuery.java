package app.audio.effects;

import adapter.ItemAdapter;
import binders.RankedSongItemBinder;
import items.RankedSongItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Kind 0 lists bundle names, and any other kind registers a binder on an ItemAdapter.
 */
public final class BundleNamesOrUiSetupQuery implements c7.l_2 {
    public final int queryKind;

    public BundleNamesOrUiSetupQuery(int queryKind) {
        this.queryKind = queryKind;
    }

    @Override
    public final Object b(Object connection) {
        // Statement calls may raise checked exceptions that the interface does not declare.
        try {
            // Any non-zero kind sets up the adapter instead of querying.
            if (queryKind != 0) {
                // For these kinds the argument must be an ItemAdapter rather than a connection, or
                // the cast throws ClassCastException.
                return setUpAdapter(connection);
            }
            final V1.a_2 _connection = (V1.a_2) connection;
            final String _sql = "SELECT name FROM bundle ORDER BY name ASC";
            final V1.c_2 _stmt = _connection.B0(_sql);
            try {
                final List<String> _result = new ArrayList<String>();
                while (_stmt.w0()) {
                    final String _item;
                    // Column 0 is name, the only selected column. A NULL name becomes a null
                    // entry, so the list can hold nulls.
                    if (_stmt.M(0)) {
                        _item = null;
                    } else {
                        _item = _stmt.c0(0);
                    }
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private Object setUpAdapter(Object receiver) {
        final ItemAdapter adapter = (ItemAdapter) receiver;
        d7.j_2.f(adapter, "$this$multiTypeAdapter");
        adapter.register(d7.t_2.a(RankedSongItem.class), new RankedSongItemBinder(1));
        return O6.u_2.a;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
