package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.n0_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.FabScreenBinding;

import app.support.MultiActionClickListener;

/**
 * Screen with a floating button and song action rows, backed by the shared StatsViewModel.
 */
public final class StatsFabFragment extends m0.l_2 {
    public FabScreenBinding binding;
    public final n0_2 viewModel;
    public Object pendingResult;

    public StatsFabFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Same view model lookup as the other stats fragments, through L().
        this.viewModel = coroutine.core.F_2.q(this, d7.t_2.a(StatsViewModel.class), storeProvider, factoryProvider);
        this.pendingResult = P6.s_2.D;
    }

    /**
     * Casts the lazily held value. The factory must produce a StatsViewModel, or this throws.
     */
    public final StatsViewModel getViewModel() {
        return (StatsViewModel) this.viewModel.getValue();
    }

    @Override
    public final View A(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        d7.j_2.f(inflater, "inflater");
        // Seven views are looked up in order. The first missing one stops the chain, and id
        // already names it for the exception.
        View view = inflater.inflate(2131558490, container, false);
        int id = 2131362141;
        FloatingActionButton fab = (FloatingActionButton) K3.b_2.f(view, 2131362141);
        if (fab != null) {
            id = 2131362251;
            LinearLayout layoutAction = (LinearLayout) K3.b_2.f(view, 2131362251);
            if (layoutAction != null) {
                id = 2131362253;
                LinearLayout layoutMain = (LinearLayout) K3.b_2.f(view, 2131362253);
                if (layoutMain != null) {
                    id = 2131362672;
                    TextView tvPlay = (TextView) K3.b_2.f(view, 2131362672);
                    if (tvPlay != null) {
                        id = 2131362690;
                        TextView tvShare = (TextView) K3.b_2.f(view, 2131362690);
                        if (tvShare != null) {
                            id = 2131362716;
                            TextView tvSpotify = (TextView) K3.b_2.f(view, 2131362716);
                            if (tvSpotify != null) {
                                id = 2131362720;
                                TextView tvLike = (TextView) K3.b_2.f(view, 2131362720);
                                if (tvLike != null) {
                                    CoordinatorLayout root;
                                    // binding stays null until every view is found. H reads
                                    // binding.fab without a check, so H must run after A.
                                    this.binding = new FabScreenBinding(root = (CoordinatorLayout) view, fab, layoutAction,
                                            layoutMain, tvPlay, tvShare, tvSpotify, tvLike);
                                    d7.j_2.e(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void B() {
        this.f0 = true;
        // binding is null after this; no click listener or coroutine may touch it later.
        this.binding = null;
    }

    @Override
    public final void H(View view, Bundle savedInstanceState) {
        d7.j_2.f(view, "view");
        // Kind 3 picks which action MultiActionClickListener performs for this fragment.
        this.binding.fab.setOnClickListener(new MultiActionClickListener(3, this));
        A0.h_2.j(F4.L_2.f(n()), null, null, new StatsObserveCoroutine(this, null), 3);
    }

    private final class ViewModelStoreProvider extends d7.k implements c7.a_2 {
        ViewModelStoreProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return StatsFabFragment.this.L().q();
        }
    }

    private final class ViewModelFactoryProvider extends d7.k implements c7.a_2 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final Object c() {
            return StatsFabFragment.this.L().S();
        }
    }
}
