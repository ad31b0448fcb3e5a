/*
 * Holds one boolean and, when invoked with a Player.Listener, passes it to onLoadingChanged.
 */
package app.action;

import media.Player;

import mediautil.OperationBase;

public final class BooleanCallback implements OperationBase.Operation {
    public final boolean value;

    public BooleanCallback(boolean z) {
        this.value = z;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onLoadingChanged(this.value);
    }
}
