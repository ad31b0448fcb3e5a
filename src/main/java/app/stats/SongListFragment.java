package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ScreenListBinding;

import adapter.ItemAdapter;
import adapter.NoOpItemCallbacks;

import items.LikedSongRowItem;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

/**
 * Liked-songs list. Each row opens the song action sheet, and onFinished is called on the
 * StatsActivity when the sheet's dismiss callback runs.
 */
public final class SongListFragment extends m0.l_2 {
    public ScreenListBinding binding;
    public final ItemAdapter adapter;
    public final n0_2 viewModel;

    public SongListFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Same view model lookup as the other stats fragments, through L().
        this.viewModel = coroutine.core.F_2.q(this, d7.t_2.a(StatsViewModel.class), storeProvider, factoryProvider);

        ItemAdapter itemAdapter = new ItemAdapter(new NoOpItemCallbacks() {
            @Override
            public final void onDetached(LikedSongRowItem data) {
                // A null item does nothing: no onLoaded call and no sheet.
                if (data != null) {
                    SongListFragment fragment = SongListFragment.this;
                    m0.t_2 hostActivity = fragment.e();
                    StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                    if (activity != null) {
                        activity.onLoaded();
                    }
                    // Id 0 is passed instead of a real song id. Album is included here, while the
                    // history list passes null.
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(
                            0L, data.title, data.artist, data.album, data.artwork, false,
                            true, 1);
                    // A no-op listener keeps the slot filled without side effects.
                    sheet.dismissListener = new NoOpResultAction();
                    // Pairs with onLoaded above: onFinished runs when the sheet's dismiss callback
                    // fires.
                    sheet.onDismissCallback = new ActivityRefreshAction(fragment);
                    sheet.X(fragment.f(), "SongActionBottomSheet");
                }
            }
        }, 2);

        new SongAdapterConfigurator().b(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        // The lookups run in order. If one returns null, id already holds that view's id for the
        // exception message.
        View view = inflater.inflate(2131558489, container, false);
        int id = 2131362075;
        TextView txtTitle = (TextView) K3.b_2.f(view, 2131362075);
        if (txtTitle != null) {
            id = 2131362489;
            RecyclerView recyclerView = (RecyclerView) K3.b_2.f(view, 2131362489);
            if (recyclerView != null) {
                CoordinatorLayout root;
                // binding stays null until here. H reads it without a check, so H must run after A
                // and before B.
                this.binding = new ScreenListBinding(root = (CoordinatorLayout) view, txtTitle, recyclerView);
                d7.j_2.e(root, "getRoot(...)");
                return root;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void B() {
        this.f0 = true;
        // Nothing may read binding after B.
        this.binding = null;
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        // This is read before M(). It is the same object later read through this.binding.
        ScreenListBinding screenBinding = this.binding;
        M();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        // The layout manager is set before the adapter, so the list has a manager when items
        // arrive.
        screenBinding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        A0.h_2.j(F4.L_2.f(n()), null, null, new LikedSongsObserveCoroutine(this, null), 3);
    }

    private final class ViewModelStoreProvider extends d7.k implements c7.a_2 {
        ViewModelStoreProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return SongListFragment.this.L().q();
        }
    }

    private final class ViewModelFactoryProvider extends d7.k implements c7.a_2 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return SongListFragment.this.L().S();
        }
    }
}
