package app.stats

/**
 * Appends the next history page: the plays started before beforeMs, the oldest play loaded so far.
 */
class LoadMoreHistoryTask(
    private val viewModel: StatsViewModel,
    private val beforeMs: Long,
) {
    suspend fun run() {
        viewModel.isLoading.value = true
        try {
            val page = viewModel.repository.playbackDao.getPlaysBefore(beforeMs, StatsViewModel.HISTORY_PAGE)
            viewModel.history.value = viewModel.history.value + page
            page.lastOrNull()?.let { viewModel.currentAppId = it.playedAt }
            viewModel.hasMore = page.size == StatsViewModel.HISTORY_PAGE
        } finally {
            viewModel.isLoading.value = false
        }
    }
}
