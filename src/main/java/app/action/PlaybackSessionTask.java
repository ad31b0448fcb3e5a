/*
 * Creates a platform playback metrics session and records its log session id in a shared holder.
 * When the media_metrics service is missing, it logs a warning and stops. Otherwise it wraps the
 * new session in a collector, passes that to player.s.j0 only when enabled is true, and stores the
 * session id under the holder's lock.
 */
package app.action;

import android.content.Context;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;

public final class PlaybackSessionTask implements Runnable {
    public final Context context;
    public final boolean enabled;
    public final androidx.media3.exoplayer.d_2 player;
    public final app.events.SessionIdHolder sessionHolder;

    public PlaybackSessionTask(Context context, boolean enabled, androidx.media3.exoplayer.d_2 player, app.events.SessionIdHolder sessionHolder) {
        this.context = context;
        this.enabled = enabled;
        this.player = player;
        this.sessionHolder = sessionHolder;
    }

    @Override
    public final void run() {
        Context context = this.context;
        boolean enabled = this.enabled;
        androidx.media3.exoplayer.d_2 player = this.player;
        app.events.SessionIdHolder sessionHolder = this.sessionHolder;
        MediaMetricsManager manager = (MediaMetricsManager) context.getSystemService("media_metrics");
        app.events.PlaybackMetricsCollector session;
        if (manager == null) {
            session = null;
        } else {
            session = new app.events.PlaybackMetricsCollector(context, manager.createPlaybackSession());
        }
        if (session == null) {
            common.MediaLog.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return;
        }
        if (enabled) {
            player.s.j0(session);
        }
        LogSessionId id = session.playbackSession.getSessionId();
        // The lock serialises access to the slot, and checkState requires the slot to still hold
        // LOG_SESSION_ID_NONE, so the id is written only over that empty value.
        synchronized (sessionHolder) {
            app.events.SessionIdHolder.Slot holder = sessionHolder.slot;
            v4.Connector.checkState(holder.sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE));
            holder.sessionId = id;
        }
    }
}
