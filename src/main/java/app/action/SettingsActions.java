package app.action;

import sinks.DeferredSink;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.Preference;

import app.text.regex.Encodings;
import com.wellevel.equalizer.ui.activities.MainActivity;
import com.wellevel.equalizer.ui.fragments.SettingsFragment;

public final class SettingsActions implements common.OperationBase.Operation, sinks.AnalyticsSink, callbacks.ActionHandler, Preference.OnPreferenceClickListener, transport.EventEncoder {
    public final Object target;

    public SettingsActions(SettingsFragment fragment, Preference preference) {
        this.target = fragment;
    }

    public SettingsActions(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onPlayerErrorChanged(((D0.p0_2) target).f);
    }

    @Override
    public void onResult(Object obj) {
        boolean isFirstLaunch = (Boolean) obj;
        int i = MainActivity.ZERO;
        if (isFirstLaunch) {
            ((MainActivity) target).startForegroundService();
        }
    }

    @Override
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

    @Override
    public boolean onPreferenceClick(Preference preference) {
        screens.SettingsHost host = (SettingsFragment) this.target;
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
            host.requireContext().startActivity(intent);
            Toast.makeText(host.getContext(), "Disable battery optimization for Equalizer", Toast.LENGTH_LONG).show();
            return true;
        } catch (Exception error) {
            crashreport.ErrorLogger.getInstance().record(error);
            return true;
        }
    }

    @Override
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
