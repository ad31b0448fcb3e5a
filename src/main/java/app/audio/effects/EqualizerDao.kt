package app.audio.effects

import app.equalizer.AppUsageEntry
import app.equalizer.HistoryEntity
import app.equalizer.LikedSong
import kotlinx.coroutines.flow.Flow

/**
 * Song plays and liked songs (tables song_plays and liked_songs). EqualizerDaoImpl implements it.
 */
interface EqualizerDao {
    suspend fun insertSongPlay(play: HistoryEntity)

    fun observeLikedSongs(): Flow<List<LikedSong>>

    fun observeRecentPlays(limit: Int, sinceMs: Long): Flow<List<HistoryEntity>>

    suspend fun updateAlbumArtUri(title: String, artist: String, uri: String)

    suspend fun getRecentPlays(limit: Int): List<HistoryEntity>

    suspend fun deleteSongPlay(id: Long)

    suspend fun getTrackedPackages(): List<String>

    /** The number of plays started from startMs to endMs, both included. */
    fun countPlaysBetween(startMs: Long, endMs: Long): Flow<Long>

    fun topSongsBetween(limit: Int, startMs: Long, endMs: Long): Flow<List<AppUsageEntry>>

    /** The album art of the latest play of this song that has one, or null. */
    suspend fun findAlbumArtUri(title: String, artist: String): String?

    suspend fun deleteLikedSong(title: String, artist: String)

    suspend fun insertLikedSong(song: LikedSong)

    suspend fun getLikedSong(title: String, artist: String): LikedSong?

    suspend fun getPlaysBefore(cutoffMs: Long, maxRows: Int): List<HistoryEntity>

    fun observePlaysInRange(startMs: Long, endMs: Long): Flow<List<HistoryEntity>>
}
