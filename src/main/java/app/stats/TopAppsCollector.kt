package app.stats

import app.equalizer.AppUsageEntry
import kotlinx.coroutines.flow.FlowCollector

class TopAppsCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<List<AppUsageEntry>> {
    /**
     * Replaces topApps wholesale on each emission; lists are never merged.
     */
    override suspend fun emit(value: List<AppUsageEntry>) {
        viewModel.topApps.value = value
    }
}
