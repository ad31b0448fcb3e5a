package app.stats

import app.equalizer.LikedSong

/**
 * Adds the song to the liked songs, liked now. The song is identified by title and artist together.
 */
class LikeSongTask(
    private val title: String,
    private val artist: String,
    private val album: String?,
    private val albumArtUri: String?,
    private val viewModel: StatsViewModel,
) {
    suspend fun run() {
        viewModel.repository.playbackDao.insertLikedSong(
            LikedSong(0L, title, artist, album, albumArtUri, System.currentTimeMillis())
        )
    }
}
