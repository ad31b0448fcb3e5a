/*
 * Fragment that shows a paged list of history rows and opens a SongActionBottomSheet for a row.
 * The constructor builds the adapter and its callbacks, and onCreateView binds three required
 * child views. onViewCreated attaches a layout manager, the adapter and a PagingScrollListener
 * that loads more pages through the shared StatsViewModel, then starts HistoryObserveCoroutine.
 * The sheet reports back through SongActionCallbacks, and its dismiss callback calls onFinished on
 * the host activity.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.effects.AdapterConfigurator;
import app.binding.AdRequestProvider;

import adapter.ItemAdapter;
import adapter.NoOpItemCallbacks;

import sheet.SongActionCallbacks;

import items.HistoryRowItem;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class StatsListFragment extends Fragment {
    public AdRequestProvider binding;
    public final ItemAdapter adapter;
    /**
     * Activity-scoped, so this fragment and its PagingScrollListener read the same StatsViewModel
     * instance.
     */
    public final Lazy<StatsViewModel> viewModel;

    public StatsListFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Store, extras and factory come from requireActivity, so the lazy may be read only while
        // attached, or it throws IllegalStateException.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatsViewModel.class), storeProvider, () -> requireActivity().getDefaultViewModelCreationExtras(), factoryProvider);

        // Only onAttached is overridden; every other callback keeps NoOpItemCallbacks' behaviour.
        ItemAdapter itemAdapter = new ItemAdapter(new NoOpItemCallbacks() {
            @Override
            public final void onAttached(HistoryRowItem data) {
                if (data != null) {
                    StatsListFragment fragment = StatsListFragment.this;
                    FragmentActivity hostActivity = fragment.getActivity();
                    StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                    if (activity != null) {
                        // Called before the sheet is shown; the dismiss callback below calls
                        // onFinished on the same activity type.
                        activity.onLoaded();
                    }
                    // Passes the row's own songId and a null album; the two flags and the final 72
                    // are passed as given.
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(
                            data.songId, data.title, data.artist, null, data.artwork, true, false, 72);
                    // Kind 2 with this fragment as owner lets the sheet report actions back here.
                    sheet.callbacks = new SongActionCallbacks(2, fragment);
                    // Kind 0 makes the dismiss callback treat its owner as a StatsListFragment.
                    sheet.onDismissCallback = new StatsActivityRefreshAction(0, fragment);
                    sheet.show(fragment.getParentFragmentManager(), "SongActionBottomSheet");
                }
            }
        }, 2);

        // Runs once on the new adapter, before it is stored and given to any RecyclerView.
        new AdapterConfigurator(1).invoke(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        View view = inflater.inflate(2131558488, container, false);
        // id follows the lookup in progress, so the exception names the first view not found.
        int id = 2131362075;
        LinearLayout adContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362075);
        if (adContainer != null) {
            id = 2131362480;
            ProgressBar progressAd = (ProgressBar) ViewBindings.findChildViewById(view, 2131362480);
            if (progressAd != null) {
                id = 2131362489;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362489);
                if (recyclerView != null) {
                    CoordinatorLayout root;
                    // binding stays null until this line succeeds. onViewCreated reads it directly, so it must
                    // run after this method and before onDestroyView.
                    this.binding = new AdRequestProvider(root = (CoordinatorLayout) view, adContainer, progressAd, recyclerView);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        // Reached only when a required child is absent; binding is left null in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing binding here means nothing may read it after onDestroyView; the coroutine and scroll
        // listener started in onViewCreated reach the view model, not the binding.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        android.content.Context context = requireContext();
        // A new layout manager is made for each view and shared with the scroll listener, which
        // reads item counts and positions from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        ((RecyclerView) this.binding.adConfig).setLayoutManager(layoutManager);
        ((RecyclerView) this.binding.adConfig).setAdapter(this.adapter);
        ((RecyclerView) this.binding.adConfig).addOnScrollListener(new PagingScrollListener(layoutManager, this));
        // Started in the view lifecycle scope, so it is cancelled with the view and started again
        // for each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new HistoryObserveCoroutine(this).run(continuation));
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
            return StatsListFragment.this.requireActivity().getViewModelStore();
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
            return StatsListFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
