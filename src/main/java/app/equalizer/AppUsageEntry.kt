package app.equalizer

/**
 * One song of the top-songs list: its plays in the asked time range counted and their durations
 * summed, with the latest start time and the album art of those plays.
 */
data class AppUsageEntry(
    val title: String,
    val artist: String,
    val album: String?,
    val artwork: String?,
    val playCount: Int,
    val duration: Long,
    val lastPlayed: Long,
)
