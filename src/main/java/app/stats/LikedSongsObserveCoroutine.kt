/*
 * Keeps the liked-songs screen in sync with its view model while the fragment's view is at least
 * STARTED. Each emitted list is mapped one to one, in the same order and without headers, to row
 * items for the adapter. titleView is then shown for an empty list and recyclerView otherwise.
 */
package app.stats

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.equalizer.LikedSong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapter.ListItem
import items.LikedSongRowItem
import java.util.ArrayList

private class LikedSongsObserveCoroutine(private val fragment: LikedSongsFragment) {
    suspend fun run() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // repeatOnLifecycle cancels this collector when the view drops below STARTED and
            // relaunches it on return.
            LaunchLikedSongsCollector(fragment).launch(this)
        }
    }

    private class LaunchLikedSongsCollector(private val fragment: LikedSongsFragment) {
        fun launch(coroutine: CoroutineScope) {
            coroutine.launch {
                // collectLatest drops an unfinished build when a newer list arrives, but build
                // does not suspend, so each build completes.
                fragment.viewModel.value.likedSongs.collectLatest { songs ->
                    BuildLikedSongItems(fragment).build(songs)
                }
            }
        }
    }

    private class BuildLikedSongItems(private val fragment: LikedSongsFragment) {
        fun build(songs: List<LikedSong>) {
            val items = ArrayList<ListItem>()
            items.addAll(songs.map { song ->
                LikedSongRowItem(
                    song.songId,
                    song.title,
                    song.artist,
                    song.album,
                    song.likedAt,
                    song.albumArtUri
                )
            })
            fragment.adapter.submitList(items)
            // Exactly one of these two views is visible, never both.
            fragment.binding!!.titleView.visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
            fragment.binding!!.recyclerView.visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }
}
