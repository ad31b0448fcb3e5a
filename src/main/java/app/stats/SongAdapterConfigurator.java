package app.stats;

import adapter.ItemAdapter;

import items.LikedSongRowItem;

/**
 * Registers ActionRowViewHolderCreator for LikedSongRowItem on the given adapter.
 */
public final class SongAdapterConfigurator implements c7.l_2 {
    @Override
    public final Object b(Object adapter) {
        ItemAdapter multiTypeAdapter = (ItemAdapter) adapter;
        d7.j_2.f(multiTypeAdapter, "$this$multiTypeAdapter");
        multiTypeAdapter.registerFactory(d7.t_2.a(LikedSongRowItem.class), new ActionRowViewHolderCreator());
        return O6.u_2.a;
    }
}
