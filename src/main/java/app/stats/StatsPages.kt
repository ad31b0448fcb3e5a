package app.stats

// The Kotlin observers name the stats pages by their screen; the pages are these fragments.

/** The overview page: listening totals, the week's top songs, the top apps. */
typealias OverviewFragment = StatsFabFragment

/** The history page: the plays, newest first, a page at a time. */
typealias HistoryFragment = StatsListFragment

/** The liked-songs page. */
typealias LikedSongsFragment = SongListFragment
