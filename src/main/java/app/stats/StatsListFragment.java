package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.effects.AdapterConfigurator;
import app.binding.AdRequestProvider;

import adapter.ItemAdapter;
import adapter.NoOpItemCallbacks;

import sheet.SongActionCallbacks;

import items.HistoryRowItem;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Paged list of history rows that opens the song action sheet when a row callback fires.
 */
public final class StatsListFragment extends m0.l_2 {
    public AdRequestProvider binding;
    public final ItemAdapter adapter;
    public final n0_2 viewModel;

    public StatsListFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Both providers go through L(), as in SongListFragment and StatsFabFragment, so each of
        // the three gets its StatsViewModel the same way.
        this.viewModel = coroutine.core.F_2.q(this, d7.t_2.a(StatsViewModel.class), storeProvider, factoryProvider);

        ItemAdapter itemAdapter = new ItemAdapter(new NoOpItemCallbacks() {
            @Override
            public final void onAttached(HistoryRowItem data) {
                // A null item does nothing: no onLoaded call and no sheet.
                if (data != null) {
                    StatsListFragment fragment = StatsListFragment.this;
                    m0.t_2 hostActivity = fragment.e();
                    StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                    if (activity != null) {
                        // onLoaded runs before the sheet opens. StatsActivityRefreshAction(0)
                        // calls onFinished when the sheet's dismiss callback runs, so the two
                        // calls pair up.
                        activity.onLoaded();
                    }
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(
                            data.songId, data.title, data.artist, null, data.artwork, true, false, 72);
                    sheet.callbacks = new SongActionCallbacks(2, fragment);
                    // Kind 0 makes the refresh action cast its owner to StatsListFragment, which
                    // matches this fragment.
                    sheet.onDismissCallback = new StatsActivityRefreshAction(0, fragment);
                    sheet.X(fragment.f(), "SongActionBottomSheet");
                }
            }
        }, 2);

        new AdapterConfigurator(1).b(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        // The view lookups run in order. If one returns null, id already holds that view's id for
        // the exception message.
        View view = inflater.inflate(2131558488, container, false);
        int id = 2131362075;
        LinearLayout adContainer = (LinearLayout) K3.b_2.f(view, 2131362075);
        if (adContainer != null) {
            id = 2131362480;
            ProgressBar progressAd = (ProgressBar) K3.b_2.f(view, 2131362480);
            if (progressAd != null) {
                id = 2131362489;
                RecyclerView recyclerView = (RecyclerView) K3.b_2.f(view, 2131362489);
                if (recyclerView != null) {
                    CoordinatorLayout root;
                    // binding stays null until this line succeeds. H reads it directly, so it must
                    // run after this method and before B.
                    this.binding = new AdRequestProvider(root = (CoordinatorLayout) view, adContainer, progressAd, recyclerView);
                    d7.j_2.e(root, "getRoot(...)");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void B() {
        this.f0 = true;
        // Clearing binding here means nothing may read it after B; the coroutine and scroll
        // listener started in H reach the view model, not the binding.
        this.binding = null;
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        M();
        // The same layoutManager instance goes to the scroll listener, which reads positions from
        // it. A different instance would make paging check the wrong list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        ((RecyclerView) this.binding.adConfig).setLayoutManager(layoutManager);
        ((RecyclerView) this.binding.adConfig).setAdapter(this.adapter);
        ((RecyclerView) this.binding.adConfig).h(new PagingScrollListener(layoutManager, this));
        A0.h_2.j(F4.L_2.f(n()), null, null, new HistoryObserveCoroutine(this, null), 3);
    }

    private final class ViewModelStoreProvider extends d7.k implements c7.a_2 {
        ViewModelStoreProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return StatsListFragment.this.L().q();
        }
    }

    private final class ViewModelFactoryProvider extends d7.k implements c7.a_2 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return StatsListFragment.this.L().S();
        }
    }
}
