package sheet;

import app.stats.StatsListFragment;
import app.stats.StatsViewModel;

import callbacks.SheetCallbacks;

import kotlin.Unit;

/**
 * Runs after the song action sheet changed the data its list shows. Kind 2 (the history page)
 * reads the history again, so a removed play leaves the list.
 */
public final class SongActionCallbacks implements SheetCallbacks {
    public final int kind;
    public final Object target;

    public SongActionCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        StatsListFragment fragment = (StatsListFragment) target;
        fragment.viewModel.getValue().reloadHistory();
        return Unit.INSTANCE;
    }
}
