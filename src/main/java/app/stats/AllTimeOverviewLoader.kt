package app.stats

class AllTimeOverviewLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        // Starting at 0, the epoch, counts every playback recorded up to now.
        viewModel.repository.playbackDao
            .playbacksBetween(0, System.currentTimeMillis())
            .collect(AllTimeOverviewCollector(viewModel))
    }
}
