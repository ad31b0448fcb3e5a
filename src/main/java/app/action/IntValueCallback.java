/*
 * Holds one int and passes it to a Player.Listener's onAudioSessionIdChanged when invoked.
 */
package app.action;

import media.Player;

import mediautil.OperationBase;

public final class IntValueCallback implements OperationBase.Operation {
    public final int value;

    public IntValueCallback(int i) {
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onAudioSessionIdChanged(this.value);
    }
}
