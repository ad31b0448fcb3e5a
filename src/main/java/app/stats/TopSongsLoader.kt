/*
 * Picks a time window from the selected range and collects up to 100 top songs for it into the
 * view model, suspending while the flow stays open. It records its own Job so that the next call
 * can cancel it.
 */
package app.stats

import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

class TopSongsLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // The load of the period chosen before stops collecting, so it cannot overwrite this one's
        // songs when a new play changes the table.
        viewModel.topSongsLoad?.cancel()
        // This is stored only after the previous Job is cancelled, so the call never cancels its
        // own load.
        viewModel.topSongsLoad = currentCoroutineContext()[Job]
        val flow = when (viewModel.selectedRange.value) {
            // Seven days are 604,800,000 ms. Both bounds are computed once, when the flow is
            // built, so the window does not slide while collecting.
            StatsViewModel.TimeRange.WEEK ->
                viewModel.repository.playbackDao.topSongsBetween(100, System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000, System.currentTimeMillis())

            StatsViewModel.TimeRange.MONTH ->
                viewModel.repository.playbackDao.topSongsBetween(100, System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000, System.currentTimeMillis())

            StatsViewModel.TimeRange.YEAR ->
                viewModel.repository.playbackDao.topSongsBetween(100, System.currentTimeMillis() - 365L * 24 * 60 * 60 * 1000, System.currentTimeMillis())

            StatsViewModel.TimeRange.ALL_TIME ->
                viewModel.repository.playbackDao.topSongsBetween(100, 0, System.currentTimeMillis())
        }
        flow.collect(TopSongsCollector(viewModel))
    }
}
