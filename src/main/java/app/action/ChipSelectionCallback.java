package app.action;

import android.util.Log;

import app.binding.ChipScreenBinding;
import app.stats.StatsViewModel;
import app.stats.TopSongsFragment;
import app.stats.TopSongsLoader;

import com.google.android.material.chip.ChipGroup;

import coroutines.CoroutineLauncher;

import crashlytics.RolloutsSubscriber;

import deferred.Deferred;
import deferred.Provider;

import flow.merge.MergeFlow;

import java.util.ArrayList;

import listutil.ArrayConverter;

import media.Player;

import mediautil.OperationBase;

import rollouts.RolloutsRegistry;

import tuple.StringPair;

import util.collections.Intrinsics;

/**
 * Maps the last selected chip to a stats period; the other methods cast target to a PlaybackInfo
 * or RolloutsSubscriber.
 */
public final class ChipSelectionCallback implements OperationBase.Operation, Deferred.Handler, ChipGroup.d_2 {
    public final Object target;

    public ChipSelectionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(ChipGroup chipGroup, ArrayList selectedChips) {
        StringPair pair;
        Intrinsics.checkParameter(chipGroup, "<unused var>");
        // Only the last selected chip counts; with none selected, This Week is used.
        Integer checkedId = (Integer) ArrayConverter.last(selectedChips);
        TopSongsFragment fragment = (TopSongsFragment) target;
        ChipScreenBinding chipScreenBinding = fragment.binding;
        // The binding must still be attached; a selection after it is cleared fails here.
        Intrinsics.requireNotNull(chipScreenBinding);
        if (checkedId == null || checkedId == chipScreenBinding.chip3.getId()) {
            pair = new StringPair(StatsViewModel.TimeRange.WEEK, "This Week");
        } else {
            ChipScreenBinding chipScreenBinding2 = fragment.binding;
            Intrinsics.requireNotNull(chipScreenBinding2);
            if (checkedId == chipScreenBinding2.chip2.getId()) {
                pair = new StringPair(StatsViewModel.TimeRange.MONTH, "This Month");
            } else {
                ChipScreenBinding chipScreenBinding3 = fragment.binding;
                Intrinsics.requireNotNull(chipScreenBinding3);
                if (checkedId == chipScreenBinding3.chip4.getId()) {
                    pair = new StringPair(StatsViewModel.TimeRange.YEAR, "This Year");
                } else {
                    ChipScreenBinding chipScreenBinding4 = fragment.binding;
                    Intrinsics.requireNotNull(chipScreenBinding4);
                    if (checkedId == chipScreenBinding4.chip1.getId()) {
                        pair = new StringPair(StatsViewModel.TimeRange.ALL_TIME, "All Time");
                    } else {
                        // An unrecognized chip id also falls back to This Week.
                        pair = new StringPair(StatsViewModel.TimeRange.WEEK, "This Week");
                    }
                }
            }
        }
        StatsViewModel.TimeRange period = (StatsViewModel.TimeRange) pair.first;
        // The label stays on the fragment; only the period goes to the view model.
        fragment.periodLabel = (String) pair.second;
        StatsViewModel viewModel = (StatsViewModel) fragment.viewModel.getValue();
        Intrinsics.checkParameter(period, "period");
        MergeFlow periodFlow = viewModel.periodFlow;
        periodFlow.getClass();
        // The period is updated first, then top songs reload in the view model's scope.
        periodFlow.update(null, period);
        CoroutineLauncher.launch(androidx.lifecycle.l0_2.a(viewModel), null, null, new TopSongsLoader(viewModel, null), 3);
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onIsPlayingChanged(((PlaybackInfo) target).isPlayingAd());
    }

    @Override
    public void onAvailable(Provider provider) {
        RolloutsRegistry registry = (RolloutsRegistry) provider.get();
        RolloutsSubscriber rolloutsStateSubscriber = (RolloutsSubscriber) target;
        registry.register(rolloutsStateSubscriber);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }
}
