// Library internals (R8 merged them into SettingsActions); kept out of the build.
package app.action;

import sinks.DeferredSink;

import android.util.Log;

import app.text.regex.Encodings;

/**
 * The library parts of SettingsActions: ExoPlayer's player error listener event, Crashlytics'
 * deferred analytics listener registration and the Firebase Sessions event encoder. They have no
 * public equivalent and were removed from SettingsActions.
 */
final class SettingsActionsLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onPlayerErrorChanged(((D0.p0_2) target).f);
    }

    public void registerListener(sinks.AnalyticsListener listener) {
        crashreport.AnalyticsHolder holder = (crashreport.AnalyticsHolder) target;
        synchronized (holder) {
            // Listeners registered while the sink is still deferred are kept for the real sink.
            if (holder.sink instanceof DeferredSink) {
                holder.pendingListeners.add(listener);
            }
            holder.sink.registerListener(listener);
        }
    }

    public Object apply(Object obj) {
        sessions.SessionRecord event = (sessions.SessionRecord) obj;
        ((sessions.SessionEventLogger) target).getClass();
        sessions.SessionEventCodec.INSTANCE.getClass();

        String encoded = sessions.SessionEventCodec.ENCODER.encode(event);
        d7.j_2.e(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        event.getClass();
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START");
        byte[] bytes = encoded.getBytes(Encodings.CHARSET);
        d7.j_2.e(bytes, "getBytes(...)");
        return bytes;
    }
}
