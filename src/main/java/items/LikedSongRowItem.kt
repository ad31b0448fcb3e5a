/*
 * isSameItem matches rows by songId; hasSameContent uses data-class equality over all six fields,
 * so the same song with a new likedAt is one row with changed content.
 */
package items

import adapter.ComparableItem

/**
 * One song in the liked-songs list.
 */
data class LikedSongRowItem(
    @JvmField val songId: Long,
    @JvmField val title: String,
    @JvmField val artist: String,
    @JvmField val album: String?,
    @JvmField val likedAt: Long,
    @JvmField val artwork: String?,
) : ComparableItem {
    override fun getItemId(): Long = songId

    override fun isSameItem(other: ComparableItem): Boolean = other is LikedSongRowItem && other.getItemId() == getItemId()

    override fun hasSameContent(other: ComparableItem): Boolean = other == this

    override fun applyChanges(other: ComparableItem) {}
}
