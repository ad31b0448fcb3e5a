package app.stats

import kotlinx.coroutines.flow.map

class TopAppsLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // The limit is 10, and only the current time is passed.
        viewModel.repository.playbackDao
            .observePlaysInRange(0, System.currentTimeMillis())
            .map { plays -> AppUsage.rank(plays, 10) }
            .collect(TopAppsCollector(viewModel))
    }
}
