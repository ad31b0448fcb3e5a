/*
 * Fragment holding a floating action button and an action panel, driven by the StatsViewModel it
 * shares with its host activity. onCreateView inflates the layout and requires all seven child
 * views. onViewCreated wires the button to a MultiActionClickListener and launches
 * StatsObserveCoroutine on the view lifecycle scope. onDestroyView clears the binding, and
 * pendingResult is a public field that starts as an empty list.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.binding.FabScreenBinding;

import app.support.MultiActionClickListener;

import kotlin.collections.CollectionsKt;

public final class StatsFabFragment extends Fragment {
    public FabScreenBinding binding;
    public final Lazy<StatsViewModel> viewModel;
    /**
     * Typed as Object and set to an empty list in the constructor, so it is never null before
     * other code stores into it.
     */
    public Object pendingResult;

    public StatsFabFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Store, extras and factory come from requireActivity, so the lazy may be read only while
        // attached; the instance is the activity's shared StatsViewModel.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatsViewModel.class), storeProvider, () -> requireActivity().getDefaultViewModelCreationExtras(), factoryProvider);
        this.pendingResult = CollectionsKt.emptyList();
    }

    public final StatsViewModel getViewModel() {
        // The first call creates or fetches the view model; later calls return the cached
        // instance.
        return (StatsViewModel) this.viewModel.getValue();
    }

    /**
     * The same view model, under the name the overview coroutine and the share card read.
     */
    public final StatsViewModel getStatsViewModel() {
        return getViewModel();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        View view = inflater.inflate(2131558490, container, false);
        // id advances with each lookup, so the exception names the first view not found.
        int id = 2131362141;
        FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362141);
        if (fab != null) {
            id = 2131362251;
            LinearLayout layoutAction = (LinearLayout) ViewBindings.findChildViewById(view, 2131362251);
            if (layoutAction != null) {
                id = 2131362253;
                LinearLayout layoutMain = (LinearLayout) ViewBindings.findChildViewById(view, 2131362253);
                if (layoutMain != null) {
                    id = 2131362672;
                    TextView tvPlay = (TextView) ViewBindings.findChildViewById(view, 2131362672);
                    if (tvPlay != null) {
                        id = 2131362690;
                        TextView tvShare = (TextView) ViewBindings.findChildViewById(view, 2131362690);
                        if (tvShare != null) {
                            id = 2131362716;
                            TextView tvSpotify = (TextView) ViewBindings.findChildViewById(view, 2131362716);
                            if (tvSpotify != null) {
                                id = 2131362720;
                                TextView tvLike = (TextView) ViewBindings.findChildViewById(view, 2131362720);
                                if (tvLike != null) {
                                    CoordinatorLayout root;
                                    // binding stays null until every view is found. onViewCreated reads
                                    // binding.fab without a check, so it must run after onCreateView.
                                    this.binding = new FabScreenBinding(root = (CoordinatorLayout) view, fab, layoutAction,
                                            layoutMain, tvPlay, tvShare, tvSpotify, tvLike);
                                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                    return root;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any absent child lands here, leaving binding null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The coroutine from onViewCreated uses the view lifecycle scope, so it stops with this
        // view and does not outlive the cleared binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Kind 3 is passed as given, with this fragment as the listener's owner.
        this.binding.fab.setOnClickListener(new MultiActionClickListener(3, this));
        // Cancelled when the view is destroyed and started again for each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> StatsObserveCoroutine.INSTANCE.invoke(scope, this, continuation));
    }

    /**
     * Gives the lazy view model the activity's ViewModelStore, scoping it to the activity.
     */
    private final class ViewModelStoreProvider extends Lambda implements Function0 {
        ViewModelStoreProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return StatsFabFragment.this.requireActivity().getViewModelStore();
        }
    }

    /**
     * Gives the lazy the activity's default factory, matching the activity-scoped store.
     */
    private final class ViewModelFactoryProvider extends Lambda implements Function0 {
        ViewModelFactoryProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return StatsFabFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
