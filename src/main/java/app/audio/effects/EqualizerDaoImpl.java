package app.audio.effects;

import com.wellevel.equalizer.AppDatabase_Impl;
import com.wellevel.equalizer.ui.activities.stats.PackageQueryCoroutine;

import data.LikedSong;
import data.SongPlay;
import app.stats.CheckLikeStatusCoroutine;
import app.stats.LoadHistoryTask;
import app.stats.LoadMoreHistoryTask;
import stats.RecordPlayTask;
import app.stats.RemoveSongFromDatabase;
import app.stats.UnlikeSongTask;

/**
 * Reads pass true, false as the last two arguments and writes pass false, true. Keep that pattern
 * when adding a method.
 */
public final class EqualizerDaoImpl implements EqualizerDao {
    public final AppDatabase_Impl __db;

    public final SongPlayInsertAdapter __insertAdapterOfSongPlay;

    public final LikedSongInsertAdapter __insertAdapterOfLikedSong;

    public EqualizerDaoImpl(AppDatabase_Impl db) {
        this.__db = db;
        // One insert adapter per entity is built once here and shared by every insert call.
        this.__insertAdapterOfSongPlay = new SongPlayInsertAdapter(1);
        this.__insertAdapterOfLikedSong = new LikedSongInsertAdapter(1);
    }

    @Override
    public Object insertSongPlay(SongPlay play, RecordPlayTask continuation) {
        final SongPlayInsert songPlay = new SongPlayInsert(this, play);
        return B7.b_2.k(__db, continuation, songPlay, false, true);
    }

    @Override
    public P1.l_2 observeLikedSongs() {
        // The array names the table the query reads. Keep it in step if the query changes.
        return x0.b_2.b(__db, new String[] {"liked_songs"}, new AutoApplyClearOrLikedSongsQuery(1));
    }

    @Override
    public P1.l_2 observeRecentPlays(int limit, long sinceMs) {
        return x0.b_2.b(__db, new String[] {"song_plays"}, new ApplyPresetCoroutine(limit, sinceMs));
    }

    @Override
    public Object updateAlbumArtUri(String title, String artist, String uri, U6.i_2 continuation) {
        // AlbumArtUpdate takes the URI first, then title and artist, which differs from this
        // method's parameter order.
        final AlbumArtUpdate albumArtUri = new AlbumArtUpdate(uri, title, artist);
        return B7.b_2.k(__db, continuation, albumArtUri, false, true);
    }

    @Override
    public Object getRecentPlays(int limit, LoadHistoryTask continuation) {
        final RecentPlaysQuery recentPlays = new RecentPlaysQuery(limit);
        return B7.b_2.k(__db, continuation, recentPlays, true, false);
    }

    @Override
    public Object deleteSongPlay(long id, RemoveSongFromDatabase continuation) {
        final DeleteSongPlayById songPlay = new DeleteSongPlayById(id);
        return B7.b_2.k(__db, continuation, songPlay, false, true);
    }

    @Override
    public Object getAllPlays(PackageQueryCoroutine continuation) {
        final AllPlaysQuery allPlays = new AllPlaysQuery(0);
        return B7.b_2.k(__db, continuation, allPlays, true, false);
    }

    @Override
    public P1.l_2 observePlaysBetween(long startMs, long endMs) {
        // The three observe methods that read song_plays between two times each use their own
        // query class, so changing one range rule does not change the others.
        return x0.b_2.b(__db, new String[] {"song_plays"}, new ObservePlaysBetweenCallable(startMs, endMs));
    }

    @Override
    public P1.l_2 observeTopPlays(int limit, long startMs, long endMs) {
        return x0.b_2.b(__db, new String[] {"song_plays"}, new ObserveTopPlaysCallable(limit, startMs, endMs));
    }

    @Override
    public Object getPlaysForSong(String title, String artist, U6.i_2 continuation) {
        final PlaysBySongQuery playsForSong = new PlaysBySongQuery(title, artist);
        return B7.b_2.k(__db, continuation, playsForSong, true, false);
    }

    @Override
    public Object deleteLikedSong(String title, String artist, UnlikeSongTask continuation) {
        final DeleteByTitleArtist likedSong = new DeleteByTitleArtist(0, title, artist);
        return B7.b_2.k(__db, continuation, likedSong, false, true);
    }

    @Override
    public Object insertLikedSong(LikedSong song, U6.i_2 continuation) {
        final LikedSongInsert likedSong = new LikedSongInsert(1, this, song);
        return B7.b_2.k(__db, continuation, likedSong, false, true);
    }

    @Override
    public Object getLikedSong(String title, String artist, CheckLikeStatusCoroutine continuation) {
        final LikedSongQuery likedSong = new LikedSongQuery(title, artist);
        return B7.b_2.k(__db, continuation, likedSong, true, false);
    }

    @Override
    public Object getPlaysBefore(long cutoffMs, int maxRows, LoadMoreHistoryTask continuation) {
        // PlaysBeforeQuery takes the row limit first and the cutoff second, the reverse of this
        // method's order.
        final PlaysBeforeQuery playsBefore = new PlaysBeforeQuery(maxRows, cutoffMs);
        return B7.b_2.k(__db, continuation, playsBefore, true, false);
    }

    @Override
    public P1.l_2 observePlaysInRange(long startMs, long endMs) {
        return x0.b_2.b(__db, new String[] {"song_plays"}, new ObservePlaysInRangeCallable(startMs, endMs));
    }
}
