package app.stats

import app.equalizer.HistoryEntity

/**
 * One player app in the overview's top apps: how many plays it recorded and their summed play
 * time (ms).
 */
data class AppUsage(
    val packageName: String,
    val playCount: Int,
    val totalDuration: Long,
) {
    companion object {
        /** The apps of these plays, most listened first, at most limit of them. */
        fun rank(plays: List<HistoryEntity>, limit: Int): List<AppUsage> =
            plays.groupBy { it.packageName }
                .map { (pkg, appPlays) -> AppUsage(pkg, appPlays.size, appPlays.sumOf { it.duration }) }
                .sortedByDescending { it.totalDuration }
                .take(limit)
    }
}
