package items

import adapter.ListItem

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
) : ListItem
