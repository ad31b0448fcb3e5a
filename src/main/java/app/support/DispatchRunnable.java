/*
 * Runs one deferred action, chosen by actionId, for posting to a handler or view. Id 0 refreshes a
 * collapsing toolbar and id 1 clears a playlist holder's selected index. Id 2 tears down a video
 * surface, and any other id calls update(true) on a search field.
 */
package app.support;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import app.ui.SearchField;
import app.ui.media.PlaylistAdapter;
import app.ui.video.VideoSurfaceHolder;

// Runnable whose behaviour is chosen by actionId and applied to target.
public final class DispatchRunnable implements Runnable {
    public final int actionId;
    public final Object target;

    public DispatchRunnable(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                ((CollapsingToolbarController) this.target).refresh();
                return;
            case 1:
                ((PlaylistAdapter.ItemHolder) this.target).selectedIndex = -1;
                return;
            case 2:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) this.target;
                Surface surface = videoSurfaceHolder.surface;
                // The frame listeners are released before the texture and surface, and only when a
                // Surface exists.
                if (surface != null) {
                    for (VideoSurfaceHolder.FrameListener listener : videoSurfaceHolder.frameListeners) {
                        listener.release();
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                // The texture is released even when no Surface was ever created from it.
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled after release, and every release step is guarded by a
                // null check, so a second run of this branch does nothing.
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                return;
            default:
                ((SearchField) this.target).update(true);
                return;
        }
    }
}
