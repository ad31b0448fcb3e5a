package app.stats

import kotlinx.coroutines.flow.map

class AllTimeOverviewLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // Starting at 0, the epoch, counts every playback recorded, including later ones.
        viewModel.repository.playbackDao
            .observePlaysInRange(0, Long.MAX_VALUE)
            .map { plays -> plays.sumOf { it.duration } }
            .collect(AllTimeOverviewCollector(viewModel))
    }
}
