package app.stats

import kotlinx.coroutines.flow.map

class AllTimeOverviewLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // Starting at 0, the epoch, counts every playback recorded up to now.
        viewModel.repository.playbackDao
            .observePlaysInRange(0, System.currentTimeMillis())
            .map { plays -> plays.sumOf { it.duration } }
            .collect(AllTimeOverviewCollector(viewModel))
    }
}
