/*
 * Sets the sheet's isLiked from whether a liked-song row exists for its title and artist, then
 * refreshes the like icon.
 */
package app.stats

private class CheckLikeStatusCoroutine(private val sheet: SongActionBottomSheet) {
    suspend fun run() {
        val likedSongsViewModel = sheet.viewModel.value

        val title = sheet.title
        val artist = sheet.artist

        sheet.isLiked = likedSongsViewModel.repository.playbackDao.getLikedSong(title, artist) != null
        SongActionBottomSheet.updateLikeIcon(sheet)
    }
}
