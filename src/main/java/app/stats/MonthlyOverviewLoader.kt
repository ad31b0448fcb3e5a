package app.stats

class MonthlyOverviewLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // The window is the last 30 days, 30 × 86,400,000 = 2,592,000,000 ms.
        viewModel.repository.playbackDao
            .playbacksBetween(System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1000, System.currentTimeMillis())
            .collect(MonthlyOverviewCollector(viewModel))
    }
}
