/*
 * Collects topSongs into a list binder while the view is at least started, and starts that
 * collection again each time the view restarts.
 */
package app.stats

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

class TopSongsObserver(private val fragment: TopSongsFragment) {

    suspend fun observe() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.value.topSongs
                .collect(TopSongsListBinder(fragment))
        }
    }
}
