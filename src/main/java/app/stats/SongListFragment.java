/*
 * Fragment that lists LikedSongRowItem rows in a RecyclerView and opens a SongActionBottomSheet
 * for a row. The constructor builds the adapter with its callbacks and row factory. onCreateView
 * binds the views, and onViewCreated attaches the adapter and starts LikedSongsObserveCoroutine.
 * The StatsViewModel is shared with the host activity, and the sheet reports its dismissal to the
 * host StatsActivity through ActivityRefreshAction.
 */
package app.stats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import app.binding.ScreenListBinding;

import adapter.ItemAdapter;
import adapter.NoOpItemCallbacks;

import items.LikedSongRowItem;

import com.wellevel.equalizer.ui.activities.stats.StatsActivity;

public final class SongListFragment extends Fragment {
    public ScreenListBinding binding;
    /**
     * One adapter per fragment instance, handed to each new RecyclerView in onViewCreated.
     */
    public final ItemAdapter adapter;
    /**
     * Resolved against the activity's store, so fragments of this activity that resolve it this
     * way share one StatsViewModel instance.
     */
    public final Lazy<StatsViewModel> viewModel;

    public SongListFragment() {
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider();
        // Store, creation extras and factory all come from requireActivity, so the lazy may be
        // read only while attached, or it throws IllegalStateException.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StatsViewModel.class), storeProvider, () -> requireActivity().getDefaultViewModelCreationExtras(), factoryProvider);

        // Only onDetached is overridden; every other callback keeps NoOpItemCallbacks' behaviour.
        ItemAdapter itemAdapter = new ItemAdapter(new NoOpItemCallbacks() {
            @Override
            public final void onDetached(LikedSongRowItem data) {
                // A null item is ignored.
                if (data != null) {
                    SongListFragment fragment = SongListFragment.this;
                    FragmentActivity hostActivity = fragment.getActivity();
                    StatsActivity activity = hostActivity instanceof StatsActivity ? (StatsActivity) hostActivity : null;
                    if (activity != null) {
                        // Called before the sheet is shown; the dismiss callback below calls
                        // onFinished on the same activity type.
                        activity.onLoaded();
                    }
                    // songId 0, the two flags and the final 1 are passed as given; the rest comes
                    // from the row.
                    SongActionBottomSheet sheet = SongActionBottomSheet.Factory.newInstance(
                            0L, data.title, data.artist, data.album, data.artwork, false,
                            true, 1);
                    // dismissListener does nothing; onDismissCallback does the activity call.
                    sheet.dismissListener = new NoOpResultAction();
                    sheet.onDismissCallback = new ActivityRefreshAction(fragment);
                    // Shown on the parent manager under the same tag the other callers use for
                    // this sheet.
                    sheet.show(fragment.getParentFragmentManager(), "SongActionBottomSheet");
                }
            }
        }, 2);

        // Registers the row factory once, before the adapter is stored and given to any
        // RecyclerView.
        new SongAdapterConfigurator().invoke(itemAdapter);
        this.adapter = itemAdapter;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false; the fragment manager adds the returned root to the container.
        View view = inflater.inflate(2131558489, container, false);
        // id follows the lookup in progress, so the exception names the first view not found.
        int id = 2131362075;
        TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, 2131362075);
        if (txtTitle != null) {
            id = 2131362489;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362489);
            if (recyclerView != null) {
                CoordinatorLayout root;
                // binding stays null until here. onViewCreated reads it without a check, so it must run after
                // onCreateView and before onDestroyView.
                this.binding = new ScreenListBinding(root = (CoordinatorLayout) view, txtTitle, recyclerView);
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // Reached only when a required child is absent; binding is left null in that case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nothing may read binding after onDestroyView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        ScreenListBinding screenBinding = this.binding;
        android.content.Context context = requireContext();
        // A new layout manager is made for each view, while the same adapter instance is reused.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        screenBinding.recyclerView.setLayoutManager(layoutManager);
        this.binding.recyclerView.setAdapter(this.adapter);
        // Started in the view lifecycle scope, so it is cancelled with the view and started again
        // for each new view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LikedSongsObserveCoroutine(this).run(continuation));
    }

    /**
     * Gives the lazy view model the activity's ViewModelStore, scoping it to the activity rather
     * than this fragment.
     */
    private final class ViewModelStoreProvider extends Lambda implements Function0 {
        ViewModelStoreProvider() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return SongListFragment.this.requireActivity().getViewModelStore();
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
            return SongListFragment.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
