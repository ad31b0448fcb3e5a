/*
 * Adapter setup function that registers ActionRowViewHolderCreator as the holder factory for
 * LikedSongRowItem on the ItemAdapter it receives, returning Unit; SongListFragment calls it once
 * on its adapter.
 */
package app.stats;

import adapter.ItemAdapter;

import items.LikedSongRowItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SongAdapterConfigurator implements Function1 {
    @Override
    public final Object invoke(Object adapter) {
        ItemAdapter multiTypeAdapter = (ItemAdapter) adapter;
        // A null adapter fails here before anything is registered.
        Intrinsics.checkNotNullParameter(multiTypeAdapter, "$this$multiTypeAdapter");
        multiTypeAdapter.registerFactory(Reflection.getOrCreateKotlinClass(LikedSongRowItem.class), new ActionRowViewHolderCreator());
        return Unit.INSTANCE;
    }
}
