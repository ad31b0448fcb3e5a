package app.stats;

import adapter.ItemAdapter;
import binders.RankedSongItemBinder;
import items.RankedSongItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Registers RankedSongItemBinder for RankedSongItem on the given adapter (the top-songs list).
 * R8 had merged this into app.audio.effects.BundleNamesOrUiSetupQuery as its non-zero kind.
 */
public final class RankedSongAdapterConfigurator implements Function1 {
    @Override
    public final Object invoke(Object receiver) {
        final ItemAdapter adapter = (ItemAdapter) receiver;
        Intrinsics.checkNotNullParameter(adapter, "$this$multiTypeAdapter");
        adapter.registerFactory(Reflection.getOrCreateKotlinClass(RankedSongItem.class), new RankedSongItemBinder(1));
        return Unit.INSTANCE;
    }
}
