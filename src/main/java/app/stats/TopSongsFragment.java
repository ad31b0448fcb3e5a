package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ItemAdapter;
import adapter.SongActionPerformer;
import app.action.ChipSelectionCallback;
import app.binding.ChipScreenBinding;
import com.wellevel.equalizer.R;
import com.wellevel.equalizer.ui.activities.stats.StatsActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import m0.t_2;
import ranking.RankedSongItem;
import setup.AdapterSetup;

/**
 * Tab listing top songs, with chips choosing the period and a button that shares an image.
 */
public final class TopSongsFragment extends m0.l_2 {
    /**
     * StatsViewModel comes from the store and factory that the two providers below take from L().
     */
    public final n0_2 viewModel = coroutine.core.F_2.q(
            this,
            d7.t_2.a(StatsViewModel.class),
            new StoreOwnerProvider(),
            new FactoryOwnerProvider()
    );
    public final ItemAdapter adapter;
    public ChipScreenBinding binding;
    public Object songs;
    public String periodName;

    public TopSongsFragment() {
        // Starts as P6.s_2.D until TopSongsObserver fills it. periodName is used in the share
        // title before any chip changes it.
        this.songs = P6.s_2.D;
        this.periodName = "This Week";
        SongActionPerformer performer = new SongActionPerformer() {
            @Override
            public void onChanged(RankedSongItem item) {
                // Null items are ignored.
                if (item != null) {
                    m0.l_2 host = TopSongsFragment.this;
                    t_2 activity = host.e();
                    StatsActivity refreshHost = null;
                    // onLoaded is called only when the host is a StatsActivity. Other hosts still
                    // get the sheet.
                    if (activity instanceof StatsActivity) {
                        refreshHost = (StatsActivity) activity;
                    }
                    if (refreshHost != null) {
                        refreshHost.onLoaded();
                    }
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(0L, item.songName, item.artistName, null, item.imageUri, false, false, 73);
                    // The dismiss action keeps a reference to the sheet it is attached to.
                    sheet.onDismissCallback = new StatsActivityRefreshAction(1, sheet);
                    sheet.X(host.f(), "SongActionBottomSheet");
                }
            }
        };
        // The setup is applied to the adapter before the adapter is stored and later attached in
        // H.
        AdapterSetup setup = new AdapterSetup(1);
        ItemAdapter itemAdapter = new ItemAdapter(performer, 2);
        setup.apply(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        // Not attached here. The caller adds the returned root.
        View rootView = inflater.inflate(R.layout.fragment_stats_tab, container, false);

        // id is set before each lookup, so on failure it names the first view that was not found.
        int id = R.id.chipAll;
        Chip chipAll = (Chip) K3.b_2.f(rootView, id);
        if (chipAll != null) {
            id = R.id.chipGroupTimeRange;
            ChipGroup chipGroupTimeRange = (ChipGroup) K3.b_2.f(rootView, id);
            if (chipGroupTimeRange != null) {
                id = R.id.chipMonth;
                Chip chipMonth = (Chip) K3.b_2.f(rootView, id);
                if (chipMonth != null) {
                    id = R.id.chipWeek;
                    Chip chipWeek = (Chip) K3.b_2.f(rootView, id);
                    if (chipWeek != null) {
                        id = R.id.chipYear;
                        Chip chipYear = (Chip) K3.b_2.f(rootView, id);
                        if (chipYear != null) {
                            id = R.id.containerLayout;
                            LinearLayout containerLayout = (LinearLayout) K3.b_2.f(rootView, id);
                            if (containerLayout != null) {
                                id = R.id.fabShare;
                                FloatingActionButton fabShare = (FloatingActionButton) K3.b_2.f(rootView, id);
                                if (fabShare != null) {
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView) K3.b_2.f(rootView, id);
                                    if (recyclerView != null) {
                                        // The root must be a CoordinatorLayout, or the cast fails.
                                        this.binding = new ChipScreenBinding((CoordinatorLayout) rootView, chipAll, chipGroupTimeRange, chipMonth, chipWeek, chipYear, containerLayout, fabShare, recyclerView);
                                        CoordinatorLayout root = (CoordinatorLayout) rootView;
                                        d7.j_2.e(root, "getRoot(...)");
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
    public void B() {
        // Dropping the binding lets the destroyed views be released. binding is valid only between
        // A and B, and H relies on that.
        this.f0 = true;
        this.binding = null;
    }

    @Override
    public void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        ChipScreenBinding viewBinding = this.binding;
        d7.j_2.c(viewBinding);
        M();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        ChipScreenBinding viewBinding1 = this.binding;
        d7.j_2.c(viewBinding1);
        viewBinding1.recyclerView.setAdapter(this.adapter);
        ChipScreenBinding viewBinding2 = this.binding;
        d7.j_2.c(viewBinding2);
        // Chip changes are handled by ChipSelectionCallback, which gets this fragment.
        ChipSelectionCallback listener1 = new ChipSelectionCallback(this);
        viewBinding2.chipGroup.setOnCheckedStateChangeListener(listener1);
        ChipScreenBinding viewBinding3 = this.binding;
        d7.j_2.c(viewBinding3);
        // The share listener reads songs and periodName at click time, so it sees the latest data.
        TopSongsShareListener listener2 = new TopSongsShareListener(this);
        viewBinding3.fab.setOnClickListener(listener2);
        // Starts TopSongsObserver with this fragment, scoped through n().
        A0.h_2.j(F4.L_2.f(n()), null, null, new TopSongsObserver(this, null), 3);
    }

    final class StoreOwnerProvider extends d7.k implements c7.a_2 {
        StoreOwnerProvider() {
            super(0);
        }

        @Override
        public Object c() {
            return TopSongsFragment.this.L().q();
        }
    }

    final class FactoryOwnerProvider extends d7.k implements c7.a_2 {
        FactoryOwnerProvider() {
            super(0);
        }

        @Override
        public Object c() {
            return TopSongsFragment.this.L().S();
        }
    }
}
