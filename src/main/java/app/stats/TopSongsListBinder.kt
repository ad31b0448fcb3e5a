/*
 * Turns each emitted song list into ranked list items and hands them to the fragment's adapter. It
 * then sets the views so that either the container alone or the list and fab show.
 */
package app.stats

import android.view.View
import adapter.ListItem
import app.equalizer.AppUsageEntry
import kotlinx.coroutines.flow.FlowCollector
import items.RankedSongItem

class TopSongsListBinder(private val fragment: TopSongsFragment) : FlowCollector<List<AppUsageEntry>> {
    override suspend fun emit(value: List<AppUsageEntry>) {
        // Ranks count from 1, so the song at index 0 gets rank 1.
        val newItems: List<ListItem> = value.mapIndexed { index, song ->
            RankedSongItem(
                rank        = index + 1,
                title       = song.title,
                artist      = song.artist,
                coverPath = song.artwork,
                totalPlays  = song.playCount,
                durationMs  = song.duration,
                lastPlayed  = song.lastPlayed
            )
        }
        fragment.songs = newItems
        fragment.adapter.submitList(newItems)
        // An empty list shows only the container; one or more songs hide it and show the list and
        // fab instead.
        fragment.binding.container.visibility     = if (value.isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.recyclerView.visibility  = if (value.isEmpty()) View.GONE    else View.VISIBLE
        fragment.binding.fab.visibility           = if (value.isEmpty()) View.GONE    else View.VISIBLE
    }
}
