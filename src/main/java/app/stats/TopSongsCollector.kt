/*
 * Writes each song list a flow emits into the view model's topSongs, replacing the previous list.
 */
package app.stats

import app.equalizer.AppUsageEntry
import kotlinx.coroutines.flow.FlowCollector

class TopSongsCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<List<AppUsageEntry>> {
    override suspend fun emit(value: List<AppUsageEntry>) {
        viewModel.topSongs.value = value
    }
}
