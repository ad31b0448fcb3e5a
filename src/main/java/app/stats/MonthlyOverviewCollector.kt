/*
 * Stores each monthly total a flow emits into the view model's monthlyOverview.
 */
package app.stats

import kotlinx.coroutines.flow.FlowCollector

class MonthlyOverviewCollector(
    private val viewModel: OverviewViewModel
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        viewModel.monthlyOverview.value = value
    }
}
