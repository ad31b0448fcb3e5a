/*
 * Handles a chip change on the top-songs stats screen. It maps the checked chip to a time range
 * and a display label, stores the label on the fragment, sets the range in the view model's
 * selected-range flow, and launches a coroutine that reloads top songs. As a listener event, the
 * same class reports whether a PlaybackInfo target is playing.
 */
package app.action;

import android.util.Log;

import app.binding.ChipScreenBinding;
import app.stats.StatsViewModel;
import app.stats.TopSongsFragment;
import app.stats.TopSongsLoader;

import com.google.android.material.chip.ChipGroup;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.media3.common.Player;

import androidx.media3.common.util.ListenerSet;

import android.util.Pair;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the last selected chip to a stats period; the other methods cast target to a PlaybackInfo
 * (invoke).
 */
public final class ChipSelectionCallback implements ListenerSet.Event, ChipGroup.OnCheckedStateChangeListener {
    /**
     * A TopSongsFragment when used as a chip listener, a PlaybackInfo when used as a listener
     * event.
     */
    public final Object target;

    public ChipSelectionCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onCheckedChanged(ChipGroup chipGroup, List selectedChips) {
        Pair pair;
        Intrinsics.checkNotNullParameter(chipGroup, "<unused var>");
        // Only the last checked id counts; earlier checked chips are ignored, and an empty list
        // yields null.
        Integer checkedId = (Integer) CollectionsKt.lastOrNull(selectedChips);
        TopSongsFragment fragment = (TopSongsFragment) target;
        ChipScreenBinding chipScreenBinding = fragment.binding;
        // Each comparison rereads the fragment's binding and requires it, so a null binding throws
        // here.
        Intrinsics.checkNotNull(chipScreenBinding);
        // Null and chip3 both give the week range, so unchecking every chip shows "This Week".
        if (checkedId == null || checkedId == chipScreenBinding.chip3.getId()) {
            pair = new Pair(StatsViewModel.TimeRange.WEEK, "This Week");
        } else {
            ChipScreenBinding chipScreenBinding2 = fragment.binding;
            Intrinsics.checkNotNull(chipScreenBinding2);
            if (checkedId == chipScreenBinding2.chip2.getId()) {
                pair = new Pair(StatsViewModel.TimeRange.MONTH, "This Month");
            } else {
                ChipScreenBinding chipScreenBinding3 = fragment.binding;
                Intrinsics.checkNotNull(chipScreenBinding3);
                if (checkedId == chipScreenBinding3.chip4.getId()) {
                    pair = new Pair(StatsViewModel.TimeRange.YEAR, "This Year");
                } else {
                    ChipScreenBinding chipScreenBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(chipScreenBinding4);
                    if (checkedId == chipScreenBinding4.chip1.getId()) {
                        pair = new Pair(StatsViewModel.TimeRange.ALL_TIME, "All Time");
                    } else {
                        // Any id that matches no chip also falls back to the week range.
                        pair = new Pair(StatsViewModel.TimeRange.WEEK, "This Week");
                    }
                }
            }
        }
        StatsViewModel.TimeRange period = (StatsViewModel.TimeRange) pair.first;
        // The label is stored on the fragment before the load starts.
        fragment.periodName = (String) pair.second;
        StatsViewModel viewModel = (StatsViewModel) fragment.viewModel.getValue();
        Intrinsics.checkNotNullParameter(period, "period");
        MutableStateFlow periodFlow = viewModel.getSelectedRange();
        periodFlow.getClass();
        // The flow is updated first; the loader launched next receives only the view model.
        periodFlow.setValue(period);
        // Launched in the view model's scope, so the load's lifetime follows the view model rather
        // than the fragment.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TopSongsLoader(viewModel).load(continuation));
    }

    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onIsPlayingChanged(((PlaybackInfo) target).isPlaying());
    }
}
