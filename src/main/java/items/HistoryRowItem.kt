package items

import adapter.ComparableItem

/**
 * One play in the history list. artwork is the play's album art path or URI, if any.
 */
data class HistoryRowItem(
    @JvmField val songId: Long,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val album: String?,
    @JvmField val playedAt: Long,
    @JvmField val duration: Long,
    @JvmField val packageName: String,
    @JvmField val artwork: String? = null,
) : ComparableItem {
    override fun getItemId(): Long = songId

    override fun isSameItem(other: ComparableItem): Boolean = other is HistoryRowItem && other.getItemId() == getItemId()

    override fun hasSameContent(other: ComparableItem): Boolean = other == this

    override fun applyChanges(other: ComparableItem) {}
}
