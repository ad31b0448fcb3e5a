/*
 * Callback that does nothing but return Unit; SongListFragment sets it as a sheet's
 * dismissListener.
 */
package app.stats;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpResultAction implements Function0 {
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
