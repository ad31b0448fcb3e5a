/*
 * Keeps the history screen in sync with its view model while the fragment's view is at least
 * STARTED. Two child coroutines run side by side: one collects the history list and the other
 * collects the loading flag. Each history emission is rebuilt into a flat list of day headers and
 * song rows. That list goes to the adapter, and adListener or adConfig is shown depending on
 * whether the list is empty. The loading flag only toggles adRequest.
 */
package app.stats

import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.equalizer.HistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapter.ListItem
import items.DateHeaderItem
import items.HistoryRowItem
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

private class HistoryObserveCoroutine(private val fragment: HistoryFragment) {
    suspend fun run() {
        val lifecycleOwner = fragment.viewLifecycleOwner
        // The block is launched each time the view lifecycle reaches STARTED and is cancelled when
        // it falls below. Leaving STARTED therefore stops both collectors, and they restart on
        // return.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LaunchHistoryCollectors(fragment).launch(this)
        }
    }

    private class LaunchHistoryCollectors(private val fragment: HistoryFragment) {
        fun launch(coroutine: CoroutineScope) {
            // Each collector gets its own launch because collecting suspends while the flow stays
            // active, so a single coroutine would never reach the second collector.
            coroutine.launch {
                CollectHistoryCoroutine(fragment).run()
            }
            coroutine.launch {
                CollectProgressCoroutine(fragment).run()
            }
        }
    }

    private class CollectHistoryCoroutine(private val fragment: HistoryFragment) {
        suspend fun run() {
            // collectLatest cancels the previous block when a new list arrives, but build does not
            // suspend, so each build runs to completion.
            fragment.viewModel.value.history.collectLatest { songs ->
                BuildHistoryItems(fragment).build(songs)
            }
        }
    }

    private class BuildHistoryItems(private val fragment: HistoryFragment) {
        fun build(songs: List<HistoryEntity>) {
            val items = ArrayList<ListItem>()
            // Holds the label of the last header added. A header is added only when the label
            // changes, so songs must arrive grouped by day for one header per day; a day that
            // reappears later gets a second header.
            var lastDate = ""
            songs.forEach { song ->
                val currentTime = song.playedAt
                val currentDateCal = Calendar.getInstance()
                // todayCal is cloned before the time is overwritten, so it keeps the current
                // moment while currentDateCal moves to the play time.
                val todayCal = currentDateCal.clone() as Calendar
                currentDateCal.timeInMillis = currentTime
                // add rolls across years, so for today Jan 1 yesterdayCal is Dec 31 of the
                // previous year, and the YEAR plus DAY_OF_YEAR comparison still matches.
                val yesterdayCal = (todayCal.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }
                // For example, a play earlier today gives "Today" and one from the previous
                // calendar day gives "Yesterday". Anything older gets the locale's medium date, or
                // the fixed "MMM dd, yyyy" pattern if that format is null.
                val dateString = when {
                    currentDateCal.get(Calendar.YEAR) == todayCal.get(Calendar.YEAR) &&
                            currentDateCal.get(Calendar.DAY_OF_YEAR) == todayCal.get(Calendar.DAY_OF_YEAR) ->
                        "Today"
                    currentDateCal.get(Calendar.YEAR) == yesterdayCal.get(Calendar.YEAR) &&
                            currentDateCal.get(Calendar.DAY_OF_YEAR) == yesterdayCal.get(Calendar.DAY_OF_YEAR) ->
                        "Yesterday"
                    else -> DateFormat.getMediumDateFormat(fragment.requireContext())?.format(Date(currentTime))
                        ?: DateFormat.format("MMM dd, yyyy", currentTime).toString()
                }
                // Insert a date header whenever the day changes
                if (dateString != lastDate) {
                    lastDate = dateString
                    items.add(DateHeaderItem(dateString))
                }
                items.add(
                    HistoryRowItem(
                        song.id,
                        song.title,
                        song.artist,
                        song.album,
                        song.playedAt,
                        song.duration,
                        song.packageName,
                        song.albumArtUri
                    )
                )
            }
            // Exactly one of adListener and adConfig is visible: adListener for an empty history,
            // adConfig otherwise.
            fragment.adapter.submitList(items)
            (fragment.binding!!.adListener as View).visibility = if (songs.isEmpty()) View.VISIBLE else View.GONE
            (fragment.binding!!.adConfig as View).visibility = if (songs.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private class CollectProgressCoroutine(private val fragment: HistoryFragment) {
        suspend fun run() {
            fragment.viewModel.value.isLoading.collectLatest { isLoading ->
                ProgressVisibility(fragment).apply(isLoading)
            }
        }
    }

    /**
     * adRequest is visible only while the view model reports loading.
     */
    private class ProgressVisibility(private val fragment: HistoryFragment) {
        fun apply(isLoading: Boolean) {
            (fragment.binding!!.adRequest as View).visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }
}
