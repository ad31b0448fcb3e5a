/*
 * Acts either as an operation that sends a PlaybackInfo's playback parameters to a player
 * listener, or as a guarded section that calls schedule on an Uploader's scheduler and returns
 * null.
 */
package app.action;

import media.Player;

import mediautil.OperationBase;

import sync.SyncGuard;

import upload.Uploader;

public final class SubscriptionCallback implements OperationBase.Operation, SyncGuard.Section {
    public final Object target;

    public SubscriptionCallback(Object object0) {
        this.target = object0;
    }

    @Override
    public void invoke(Object object) {
        ((Player.Listener) object).onPlaybackParametersChanged(((PlaybackInfo) this.target).playbackParameters);
    }

    @Override
    public Object execute() {
        ((Uploader) this.target).scheduler.schedule();
        return null;
    }
}
