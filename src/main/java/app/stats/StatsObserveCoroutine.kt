/*
 * Keeps a stats fragment's views in step with its view model by collecting six flows, each in its
 * own child coroutine, while the view lifecycle is at least STARTED. Four duration flows write
 * formatted text into four labels. The song list flow rebuilds a ranked row list and stores
 * RankedSongItem copies on the fragment. The usage flow rebuilds app rows whose bars are scaled
 * against the largest duration. Every collector dereferences fragment.binding with a non-null
 * assertion, so the binding must exist whenever the view lifecycle is started.
 */
package app.stats

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import items.RankedSongItem
import com.bumptech.glide.Glide
import com.wellevel.equalizer.R
import com.wellevel.equalizer.PlaybackStatsRepository.DurationFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import java.io.File

object StatsObserveCoroutine {
    /**
     * Declared as an operator invoke extension on CoroutineScope, so it is called like
     * scope(fragment) from a coroutine. It stays suspended until the view lifecycle is destroyed,
     * because repeatOnLifecycle only returns then.
     */
    suspend operator fun CoroutineScope.invoke(fragment: OverviewFragment) {
        // When the view drops below STARTED, all six launches are cancelled; they are launched
        // again on the next start, so the views pick up the flows' current values.
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // collectLatest drops an unfinished update when a newer value arrives. Here each
                // block runs without suspending, so every value is simply written to its label.
                fragment.statsViewModel.primaryStat.collectLatest { duration ->
                    fragment.binding!!.label3.text = DurationFormatter.formatDuration(duration)
                }
            }
            launch {
                fragment.statsViewModel.secondaryStat.collectLatest { duration ->
                    fragment.binding!!.label4.text = DurationFormatter.formatDuration(duration)
                }
            }
            launch {
                fragment.statsViewModel.tertiaryStat.collectLatest { duration ->
                    fragment.binding!!.label2.text = DurationFormatter.formatDuration(duration)
                }
            }
            launch {
                fragment.statsViewModel.fourthStat.collectLatest { duration ->
                    fragment.binding!!.label1.text = DurationFormatter.formatDuration(duration)
                }
            }
            launch {
                fragment.statsViewModel.appList.collectLatest { list ->
                    val rankedList = list.mapIndexed { index, req ->
                        RankedSongItem(
                            rank = index + 1,
                            title = req.title,
                            artist = req.artist,
                            album = req.album,
                            coverPath = req.artwork,
                            totalPlays = req.playCount,
                            durationMs = req.duration
                        )
                    }
                    // Assigned before the views are rebuilt and on every emission, including an
                    // empty list.
                    fragment.pendingResult = rankedList

                    val container = fragment.binding!!.linearLayout2
                    // Clearing first makes each emission replace the rows rather than append to
                    // the ones already shown.
                    container.removeAllViews()

                    // An empty list shows a single placeholder text with 32 px padding on every
                    // side in place of rows.
                    if (list.isEmpty()) {
                        val noDataTextView = TextView(fragment.requireContext()).apply {
                            text = fragment.getString(R.string.no_data_available)
                            setPadding(32, 32, 32, 32)
                        }
                        container.addView(noDataTextView)
                    } else {
                        val inflater = fragment.layoutInflater

                        list.forEachIndexed { index, req ->
                            val songView = inflater.inflate(R.layout.item_top_song, container, false)
                            val rankText = (index + 1).toString()

                            songView.findViewById<TextView>(R.id.blackheadlines)!!.text = rankText
                            songView.findViewById<TextView>(R.id.headlineTextView)!!.text = req.title
                            songView.findViewById<TextView>(R.id.sourceTextView)!!.text = req.artist
                            songView.findViewById<TextView>(R.id.timeTextView)!!.text =
                                fragment.resources.getString(R.string.plays_count, req.playCount)
                            songView.findViewById<TextView>(R.id.durationTextView)!!.text =
                                DurationFormatter.formatDuration(req.duration)

                            val songImageView = songView.findViewById<ImageView>(R.id.imageView2)!!

                            val artPath = req.artwork
                            // Null or blank artwork shows the bundled music-note drawable instead
                            // of starting a Glide load.
                            if (artPath.isNullOrBlank()) {
                                songImageView.setImageResource(R.drawable.ic_music_note)
                            } else {
                                val model: Any = if (artPath.startsWith("/")) File(artPath) else Uri.parse(artPath)
                                // Glide.with(fragment) ties the image request to the fragment's
                                // lifecycle.
                                Glide.with(fragment)
                                    .load(model)
                                    .centerCrop()
                                    .into(songImageView)
                            }

                            songView.setOnClickListener(ShowSongActionsClickListener(fragment, req))
                            container.addView(songView)
                        }
                    }

                    // The fab is shown only when there is at least one song and is removed from
                    // layout otherwise.
                    fragment.binding!!.fab.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            launch {
                fragment.statsViewModel.appUsage.collectLatest { usageList ->
                    val container = fragment.binding!!.linearLayout1
                    container.removeAllViews()

                    if (usageList.isEmpty()) {
                        val noDataTextView = TextView(fragment.requireContext()).apply {
                            text = fragment.getString(R.string.no_data_available)
                            setPadding(32, 32, 32, 32)
                        }
                        container.addView(noDataTextView)
                    } else {
                        // The list is non-empty in this branch, so the 1L fallback is never used.
                        // If the largest duration is 0, every ratio is 0/0, which gives NaN, and
                        // toInt turns that into a progress of 0.
                        val maxUsage = usageList.maxOfOrNull { it.totalDuration } ?: 1L

                        usageList.forEach { app ->
                            val appView = fragment.layoutInflater
                                .inflate(R.layout.item_app_usage, container, false)

                            // If the package lookup throws, the label falls back to the last
                            // dotted segment, so "com.example.player" becomes "player".
                            val appName = try {
                                val ai = fragment.requireContext().packageManager.getApplicationInfo(app.packageName, 0)
                                fragment.requireContext().packageManager.getApplicationLabel(ai).toString()
                            } catch (_: Exception) { app.packageName.substringAfterLast('.') }

                            val appIcon = try {
                                // A failed icon lookup yields null, which leaves the layout's
                                // default image in place.
                                fragment.requireContext().packageManager.getApplicationIcon(app.packageName)
                            } catch (_: Exception) { null }

                            appView.findViewById<TextView>(R.id.titleTextView)!!.text = appName
                            if (appIcon != null) {
                                appView.findViewById<ImageView>(R.id.appIcon)!!.setImageDrawable(appIcon)
                            }

                            appView.findViewById<TextView>(R.id.durationTextView)!!.apply {
                                text = DurationFormatter.formatDuration(app.totalDuration)
                            }

                            appView.findViewById<TextView>(R.id.timeTextView)!!.apply {
                                text = fragment.resources.getString(R.string.times_opened, app.playCount)
                            }

                            // Bar length relative to the most used app
                            val progress = (app.totalDuration.toFloat() / maxUsage * 100).toInt()
                            // For example, 1800000 ms against a maximum of 7200000 ms gives 25,
                            // and the most used app always gets 100.
                            appView.findViewById<ProgressBar>(R.id.usageProgressBar)!!.apply {
                                setProgress(progress)
                            }

                            container.addView(appView)
                        }
                    }
                }
            }
        }
    }
}
