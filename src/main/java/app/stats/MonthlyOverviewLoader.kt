/*
 * Sums the durations of plays from 30 days back into monthlyOverview, and sums them again on each
 * emission; the 30 days are 2,592,000,000 ms, beyond Int range, hence the Long literal.
 */
package app.stats

import kotlinx.coroutines.flow.map

class MonthlyOverviewLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        viewModel.repository.playbackDao
            .observePlaysInRange(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000, Long.MAX_VALUE)
            .map { plays -> plays.sumOf { it.duration } }
            .collect(MonthlyOverviewCollector(viewModel))
    }
}
