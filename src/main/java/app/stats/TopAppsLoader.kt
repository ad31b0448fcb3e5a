package app.stats

class TopAppsLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // The limit is 10, and only the current time is passed.
        viewModel.repository.playbackDao
            .topApps(10, System.currentTimeMillis())
            .collect(TopAppsCollector(viewModel))
    }
}
