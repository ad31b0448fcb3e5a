/*
 * Writes each ranked app list a flow emits into the view model's topApps.
 */
package app.stats

import kotlinx.coroutines.flow.FlowCollector

class TopAppsCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<List<AppUsage>> {
    override suspend fun emit(value: List<AppUsage>) {
        viewModel.topApps.value = value
    }
}
