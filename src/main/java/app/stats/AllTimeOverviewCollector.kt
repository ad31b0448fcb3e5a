/*
 * Stores each all-time total a flow emits into the view model's allTimeOverview.
 */
package app.stats

import kotlinx.coroutines.flow.FlowCollector

class AllTimeOverviewCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        viewModel.allTimeOverview.value = value
    }
}
