package items

import adapter.ComparableItem

/**
 * One song of a top-songs ranking: its 1-based rank, play count and summed play time (ms) in the
 * ranked period. coverPath is the album art path or URI, if any.
 */
data class RankedSongItem(
    @JvmField val rank: Int,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val album: String? = null,
    @JvmField val coverPath: String?,
    @JvmField val totalPlays: Int,
    @JvmField val durationMs: Long,
    @JvmField val lastPlayed: Long = 0L,
) : ComparableItem {
    override fun getItemId(): Long = rank.toLong()

    override fun isSameItem(other: ComparableItem): Boolean = other is RankedSongItem && other.getItemId() == getItemId()

    override fun hasSameContent(other: ComparableItem): Boolean = other == this

    override fun applyChanges(other: ComparableItem) {}
}
