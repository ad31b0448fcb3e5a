package app.audio.effects;

import adapter.ItemAdapter;
import app.stats.SongViewHolderCreator;
import items.DateHeaderItem;
import items.DateHeaderViewHolder;
import items.HistoryRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

/**
 * Registers the history list's row factories on an ItemAdapter: SongViewHolderCreator for plays
 * and DateHeaderViewHolder for day headings. Kind 1 is the history list's set-up.
 */
public final class AdapterConfigurator implements Function1<ItemAdapter, Unit> {
    public final int kind;

    public AdapterConfigurator(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(ItemAdapter adapter) {
        adapter.registerFactory(Reflection.getOrCreateKotlinClass(HistoryRowItem.class), new SongViewHolderCreator());
        adapter.registerFactory(Reflection.getOrCreateKotlinClass(DateHeaderItem.class), new DateHeaderViewHolder.Factory());
        return Unit.INSTANCE;
    }
}
