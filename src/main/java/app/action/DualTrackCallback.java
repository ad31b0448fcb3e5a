/*
 * Captures a discontinuity kind and the old and new positions, then replays them to a
 * Player.Listener through onPositionDiscontinuity.
 */
package app.action;

import media.Player;

import mediautil.OperationBase;

public final class DualTrackCallback implements OperationBase.Operation {
    public final Player.Position first;
    public final Player.Position second;
    /**
     * Passed as the first argument to onPositionDiscontinuity, ahead of the two positions.
     */
    public final int kind;

    public DualTrackCallback(int kind, Player.Position first, Player.Position second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object obj) {
        Player.Listener controller = (Player.Listener) obj;
        controller.getClass();
        controller.onPositionDiscontinuity(this.kind, this.first, this.second);
    }
}
