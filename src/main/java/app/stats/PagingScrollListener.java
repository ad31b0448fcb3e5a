/*
 * Scroll listener that asks the shared StatsViewModel for the next page of history when the list
 * nears its end. The next page loads only if an app is selected, no load is running and more pages
 * exist. It then cancels any earlier load job, launches LoadMoreHistoryTask in the view model
 * scope and stores the new job back on the view model.
 */
package app.stats;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final StatsListFragment fragment;

    public PagingScrollListener(LinearLayoutManager layoutManager, StatsListFragment fragment) {
        super();
        this.layoutManager = layoutManager;
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        LinearLayoutManager layoutManager = this.layoutManager;
        // Load the next page once the list is scrolled close to its end
        if (layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 5) {
            StatsViewModel viewModel = (StatsViewModel) this.fragment.viewModel.getValue();
            Long currentAppId = viewModel.currentAppId;
            if (currentAppId != null) {
                long packageId = currentAppId;
                // onScrolled fires many times per gesture; these checks keep those calls from
                // starting loads while one is running or after the last page.
                if (!(Boolean) viewModel.isLoading.getValue() && viewModel.hasMore) {
                    Job existingJob = viewModel.loadMoreJob;
                    if (existingJob != null) {
                        existingJob.cancel(null);
                    }
                    // The view model scope keeps the load running across view recreation, unlike
                    // the fragment's view lifecycle scope.
                    viewModel.loadMoreJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LoadMoreHistoryTask(viewModel, packageId).run(continuation));
                }
            }
        }
    }
}
