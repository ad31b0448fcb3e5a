/*
 * Writes each weekly top-song list a flow emits into the view model's weeklyTopSongs.
 */
package app.stats

import app.equalizer.AppUsageEntry
import kotlinx.coroutines.flow.FlowCollector

class WeeklyTopSongsCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<List<AppUsageEntry>> {
    override suspend fun emit(value: List<AppUsageEntry>) {
        viewModel.weeklyTopSongs.value = value
    }
}
