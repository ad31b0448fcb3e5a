/*
 * Collects the five most-played songs of the last seven days into weeklyTopSongs, with the window
 * fixed when the call is made.
 */
package app.stats

class WeeklyTopSongsLoader(private val viewModel: OverviewViewModel) {

    suspend fun load() {
        viewModel.repository.playbackDao
            .topSongsBetween(5, System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000, System.currentTimeMillis())
            .collect(WeeklyTopSongsCollector(viewModel))
    }
}
