/*
 * Implements EqualizerDao over the app database. One-shot reads and writes each wrap a small
 * connection function in DBUtil.performSuspending, and observe-style calls wrap one in
 * FlowUtil.createFlow, which reruns it whenever a listed table changes. Writes run writable inside
 * a transaction, while one-shot reads run read-only without one. The two insert adapters are built
 * once in the constructor, and the insert actions receive this instance along with the row.
 */
package app.audio.effects;

import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;

import com.wellevel.equalizer.AppDatabase_Impl;

import app.equalizer.HistoryEntity;
import app.equalizer.LikedSong;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class EqualizerDaoImpl implements EqualizerDao {
    public final AppDatabase_Impl __db;

    public final AudioDeviceOrSongPlayInsertAdapter __insertAdapterOfSongPlay;

    public final AutoApplyConfigOrLikedSongInsertAdapter __insertAdapterOfLikedSong;

    public EqualizerDaoImpl(AppDatabase_Impl db) {
        this.__db = db;
        this.__insertAdapterOfSongPlay = new AudioDeviceOrSongPlayInsertAdapter(1);
        this.__insertAdapterOfLikedSong = new AutoApplyConfigOrLikedSongInsertAdapter(1);
    }

    @Override
    public Object insertSongPlay(HistoryEntity play, Continuation continuation) {
        final BundleDeleteOrDeviceInsertAction songPlay = new BundleDeleteOrDeviceInsertAction(1, this, play);
        return DBUtil.performSuspending(__db, false, true, songPlay, continuation);
    }

    @Override
    public Flow observeLikedSongs() {
        // The table list decides when the flow re-queries: only changes to liked_songs cause a new
        // emission.
        return FlowUtil.createFlow(__db, false, new String[] {"liked_songs"}, new AutoApplyClearOrLikedSongsQuery(1));
    }

    @Override
    public Flow observeRecentPlays(int limit, long sinceMs) {
        return FlowUtil.createFlow(__db, false, new String[] {"song_plays"}, new ApplyPresetCoroutine(limit, sinceMs));
    }

    @Override
    public Object updateAlbumArtUri(String title, String artist, String uri, Continuation continuation) {
        // The arguments are reordered here because AlbumArtUpdate takes the URI first, then title
        // and artist, matching its placeholder order.
        final AlbumArtUpdate albumArtUri = new AlbumArtUpdate(uri, title, artist);
        return DBUtil.performSuspending(__db, false, true, albumArtUri, continuation);
    }

    @Override
    public Object getRecentPlays(int limit, Continuation continuation) {
        final RecentPlaysQuery recentPlays = new RecentPlaysQuery(limit);
        // Runs read-only and outside a transaction, like every one-shot read here.
        return DBUtil.performSuspending(__db, true, false, recentPlays, continuation);
    }

    @Override
    public Object deleteSongPlay(long id, Continuation continuation) {
        final DeleteSongPlayById songPlay = new DeleteSongPlayById(id);
        return DBUtil.performSuspending(__db, false, true, songPlay, continuation);
    }

    @Override
    public Object getTrackedPackages(Continuation continuation) {
        final AllPlaysQuery allPlays = new AllPlaysQuery();
        return DBUtil.performSuspending(__db, true, false, allPlays, continuation);
    }

    @Override
    public Flow countPlaysBetween(long startMs, long endMs) {
        // Like the other song_plays flows, this reruns its callable on every change to song_plays,
        // whatever range the change touches.
        return FlowUtil.createFlow(__db, false, new String[] {"song_plays"}, new ObservePlaysBetweenCallable(startMs, endMs));
    }

    @Override
    public Flow topSongsBetween(int limit, long startMs, long endMs) {
        return FlowUtil.createFlow(__db, false, new String[] {"song_plays"}, new ObserveTopPlaysCallable(limit, startMs, endMs));
    }

    @Override
    public Object findAlbumArtUri(String title, String artist, Continuation continuation) {
        final PlaysBySongQuery playsForSong = new PlaysBySongQuery(title, artist);
        return DBUtil.performSuspending(__db, true, false, playsForSong, continuation);
    }

    @Override
    public Object deleteLikedSong(String title, String artist, Continuation continuation) {
        final DeleteByTitleArtist likedSong = new DeleteByTitleArtist(title, artist);
        return DBUtil.performSuspending(__db, false, true, likedSong, continuation);
    }

    @Override
    public Object insertLikedSong(LikedSong song, Continuation continuation) {
        final LikedSongInsert likedSong = new LikedSongInsert(this, song);
        return DBUtil.performSuspending(__db, false, true, likedSong, continuation);
    }

    @Override
    public Object getLikedSong(String title, String artist, Continuation continuation) {
        final LikedSongQuery likedSong = new LikedSongQuery(title, artist);
        return DBUtil.performSuspending(__db, true, false, likedSong, continuation);
    }

    @Override
    public Object getPlaysBefore(long cutoffMs, int maxRows, Continuation continuation) {
        // PlaysBeforeQuery takes the row limit first and the cutoff second, the reverse of this
        // method's parameter order.
        final PlaysBeforeQuery playsBefore = new PlaysBeforeQuery(maxRows, cutoffMs);
        return DBUtil.performSuspending(__db, true, false, playsBefore, continuation);
    }

    @Override
    public Flow observePlaysInRange(long startMs, long endMs) {
        return FlowUtil.createFlow(__db, false, new String[] {"song_plays"}, new ObservePlaysInRangeCallable(startMs, endMs));
    }
}
