/*
 * Carries a media entry and an index and, when invoked with a Player.Listener, passes both to its
 * onMediaItemTransition.
 */
package app.action;

import media.MediaEntry;
import media.Player;

import mediautil.OperationBase;

public final class TrackCallback implements OperationBase.Operation {
    public final MediaEntry track;
    public final int index;

    public TrackCallback(MediaEntry track, int index) {
        this.track = track;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onMediaItemTransition(this.track, this.index);
    }
}
