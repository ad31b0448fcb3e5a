/*
 * Deletes the liked-song entry that matches this title and artist from the playback store.
 */
package app.stats

class UnlikeSongTask(
    private val viewModel: OverviewViewModel,
    private val title: String,
    private val artist: String
) {
    suspend fun run() {
        viewModel.repository.playbackDao.deleteLikedSong(title, artist)
    }
}
