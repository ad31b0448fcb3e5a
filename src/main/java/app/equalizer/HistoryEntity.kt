package app.equalizer

/**
 * One row of song_plays: a song heard in a player app, from playedAt (ms) for duration ms.
 * An id of 0 lets the database assign one on insert.
 */
data class HistoryEntity(
    val id: Long = 0,
    val title: String,
    val artist: String,
    val album: String?,
    val packageName: String,
    val playedAt: Long,
    val duration: Long,
    val albumArtUri: String? = null,
)
