package app.stats

import kotlinx.coroutines.flow.map

class TopAppsLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // The limit is 10, and every playback counts, including later ones.
        viewModel.repository.playbackDao
            .observePlaysInRange(0, Long.MAX_VALUE)
            .map { plays -> AppUsage.rank(plays, 10) }
            .collect(TopAppsCollector(viewModel))
    }
}
