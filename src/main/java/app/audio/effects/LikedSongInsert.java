/*
 * Wraps a liked-song insert as a function of a connection, so the insert runs on whatever
 * connection the caller passes in.
 */
package app.audio.effects;

import androidx.sqlite.SQLiteConnection;

import app.equalizer.LikedSong;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LikedSongInsert implements Function1 {
    /**
     * Only its __insertAdapterOfLikedSong field is used here.
     */
    public final EqualizerDaoImpl $tmp;

    public final LikedSong $song;

    public LikedSongInsert(EqualizerDaoImpl $tmp, LikedSong song) {
        this.$tmp = $tmp;
        this.$song = song;
    }

    @Override
    public Object invoke(Object object) {
        SQLiteConnection _connection = (SQLiteConnection) object;
        // Reuses the liked-song insert adapter held by the given EqualizerDaoImpl.
        $tmp.__insertAdapterOfLikedSong.insert(_connection, $song);
        return Unit.INSTANCE;
    }
}
