/*
 * Shows a ranked top-songs list with time-range chips and a share button, using a StatsViewModel
 * held by the host activity. The constructor builds the adapter once. onCreateView binds
 * fragment_stats_tab into a ChipScreenBinding, and onViewCreated then attaches the adapter and the
 * chip and share listeners and starts TopSongsObserver in a coroutine. songs and periodName are
 * the state TopSongsShareListener reads when sharing.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import adapter.NoOpItemCallbacks;
import app.action.ChipSelectionCallback;
import app.binding.ChipScreenBinding;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.stats.StatsActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import items.RankedSongItem;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class TopSongsFragment extends Fragment {
    /**
     * The store, creation extras and factory all come from requireActivity(), so the view model
     * belongs to the activity and outlives this fragment's views. Being lazy, it is created on
     * first access, which must come after attachment because requireActivity throws before that.
     */
    public final Lazy<StatsViewModel> viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(StatsViewModel.class),
            new StoreOwnerProvider(),
            () -> requireActivity().getDefaultViewModelCreationExtras(),
            new FactoryOwnerProvider()
    );
    /**
     * Built once in the constructor and reused across view recreation, so each new RecyclerView
     * gets the same adapter.
     */
    public final ItemAdapter adapter;
    public ChipScreenBinding binding;
    /**
     * Declared as Object, but the share listener treats it as an Iterable of RankedSongItem. It
     * starts empty, so sharing before any data gives an image with only a title.
     */
    public Object songs;
    /**
     * Appended to the share image title and logged as the period.
     */
    public String periodName;

    public TopSongsFragment() {
        this.songs = CollectionsKt.emptyList();
        this.periodName = "This Week";
        // A null item is ignored. For a tapped item it first calls onLoaded when the host is a
        // StatsActivity. It then builds a SongActionBottomSheet from the item's title, artist and
        // cover and sets the sheet's dismiss callback before show, so that callback is in place
        // for the first dismissal.
        NoOpItemCallbacks performer = new NoOpItemCallbacks() {
            @Override
            public void onChanged(RankedSongItem item) {
                if (item != null) {
                    Fragment host = TopSongsFragment.this;
                    FragmentActivity activity = host.getActivity();
                    StatsActivity refreshHost = null;
                    if (activity instanceof StatsActivity) {
                        refreshHost = (StatsActivity) activity;
                    }
                    if (refreshHost != null) {
                        refreshHost.onLoaded();
                    }
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(0L, item.title, item.artist, null, item.coverPath, false, false, 73);
                    sheet.onDismissCallback = new StatsActivityRefreshAction(1, sheet);
                    sheet.show(host.getParentFragmentManager(), "SongActionBottomSheet");
                }
            }
        };
        // The setup is applied to the adapter before the adapter is stored and later attached in
        // onViewCreated.
        RankedSongAdapterConfigurator setup = new RankedSongAdapterConfigurator();
        ItemAdapter itemAdapter = new ItemAdapter(performer, 2);
        setup.invoke(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // id is set before each lookup, so when a view is missing the code after the nested checks
        // names exactly that one. For example, with chipWeek absent, id holds R.id.chipWeek and
        // the exception reports its resource name.
        View rootView = inflater.inflate(R.layout.fragment_stats_tab, container, false);

        int id = R.id.chipAll;
        Chip chipAll = (Chip) ViewBindings.findChildViewById(rootView, id);
        if (chipAll != null) {
            id = R.id.chipGroupTimeRange;
            ChipGroup chipGroupTimeRange = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
            if (chipGroupTimeRange != null) {
                id = R.id.chipMonth;
                Chip chipMonth = (Chip) ViewBindings.findChildViewById(rootView, id);
                if (chipMonth != null) {
                    id = R.id.chipWeek;
                    Chip chipWeek = (Chip) ViewBindings.findChildViewById(rootView, id);
                    if (chipWeek != null) {
                        id = R.id.chipYear;
                        Chip chipYear = (Chip) ViewBindings.findChildViewById(rootView, id);
                        if (chipYear != null) {
                            id = R.id.containerLayout;
                            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (containerLayout != null) {
                                id = R.id.fabShare;
                                FloatingActionButton fabShare = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                if (fabShare != null) {
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerView != null) {
                                        // Reached only when all eight children are found; binding
                                        // then stays set until onDestroyView.
                                        this.binding = new ChipScreenBinding((CoordinatorLayout) rootView, chipAll, chipGroupTimeRange, chipMonth, chipWeek, chipYear, containerLayout, fabShare, recyclerView);
                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the destroyed views be released. binding is valid only between
        // onCreateView and onDestroyView, and onViewCreated relies on that.
        super.onDestroyView();
        this.binding = null;
    }

    /**
     * Needs binding from onCreateView; checkNotNull throws if it is null. Each step re-reads the
     * field, but within this call it is always the same object.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ChipScreenBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        android.content.Context context = requireContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        ChipScreenBinding viewBinding1 = this.binding;
        Intrinsics.checkNotNull(viewBinding1);
        viewBinding1.recyclerView.setAdapter(this.adapter);
        ChipScreenBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ChipSelectionCallback listener1 = new ChipSelectionCallback(this);
        viewBinding2.chipGroup.setOnCheckedStateChangeListener(listener1);
        ChipScreenBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        // The listener keeps the fragment, not a copy of its data, so a tap shares whatever songs
        // and periodName hold at that moment.
        TopSongsShareListener listener2 = new TopSongsShareListener(this);
        viewBinding3.fab.setOnClickListener(listener2);
        // Runs in the view lifecycle scope, so the observer is cancelled when this view is
        // destroyed and started again for each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new TopSongsObserver(this).observe(continuation));
    }

    /**
     * Supplies the activity's ViewModelStore, so the view model instance survives recreation of
     * this fragment.
     */
    final class StoreOwnerProvider extends Lambda implements Function0 {
        StoreOwnerProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return TopSongsFragment.this.requireActivity().getViewModelStore();
        }
    }

    /**
     * Supplies the activity's default factory, so the model is built the same way it would be for
     * the activity.
     */
    final class FactoryOwnerProvider extends Lambda implements Function0 {
        FactoryOwnerProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return TopSongsFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
