/*
 * Holds one int and, when invoked with a Player.Listener, passes it to onPlaybackStateChanged.
 */
package app.action;

import media.Player;

import mediautil.OperationBase;

public final class IntCallback implements OperationBase.Operation {
    public final int value;

    public IntCallback(int i) {
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlaybackStateChanged(this.value);
    }
}
