/*
 * Groups small helpers used by different callbacks: two lookups from a type code 1 to 3 to a key
 * or a label, a zero check, a slider label formatter, a completer resolver that always fails, a
 * preference click handler that declines the click, and an analytics listener event. Apart from
 * kind, which only invoke reads, the methods share no state.
 */
package app.events;

import androidx.preference.Preference;

import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.android.material.slider.LabelFormatter;

import java.util.Arrays;
import java.util.List;

public final class CreativeTypeHelper implements ListenerSet.Event, LabelFormatter, CallbackToFutureAdapter.Resolver, Preference.OnPreferenceClickListener {
    public final int kind;

    public CreativeTypeHelper(int kind) {
        this.kind = kind;
    }

    public CreativeTypeHelper(int type, long value, AnalyticsListener.EventTime durationFormatter) {
        this.kind = 1;
    }

    public CreativeTypeHelper(AnalyticsListener.EventTime durationFormatter, boolean flag) {
        this.kind = 0;
    }

    /**
     * Codes outside 1 to 3 throw a NullPointerException here, whereas typeName returns the text
     * null for them; for example, 2 gives nativeDisplay here and NATIVE_DISPLAY there.
     */
    public static String typeKey(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    throw null;
                }
                return "video";
            }
            return "nativeDisplay";
        }
        return "htmlDisplay";
    }

    /**
     * Reports a zero value as if it were a null reference, through a NullPointerException.
     */
    public static void checkNotZero(int value) {
        if (value == 0) {
            throw new NullPointerException("null reference");
        }
    }

    public static String typeName(int type) {
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return "null";
                }
                return "VIDEO";
            }
            return "NATIVE_DISPLAY";
        }
        return "HTML_DISPLAY";
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completion) {
        // The future fails at once; the returned string only labels the completer in debug output.
        completion.setException(new IllegalStateException("Expedited WorkRequests require a ListenableWorker to provide an implementation for`getForegroundInfoAsync()`"));
        return "default failing getForegroundInfoAsync";
    }

    @Override
    public void invoke(Object listener) {
        int kind = this.kind;
        AnalyticsListener equalizerViewModel = (AnalyticsListener) listener;
        switch (kind) {
            case 0:
                equalizerViewModel.getClass();
                return;
            default:
                equalizerViewModel.getClass();
                return;
        }
    }

    @Override
    public String getFormattedValue(float value) {
        // For example, a slider value of 0.5 gives -45.0dB and 1 gives 0.0dB; the default locale
        // chooses the decimal separator.
        int viewMode = MainActivity.viewMode;
        List list = EqualizerUtils.refreshRates;
        // maps 0..1 onto -90..0 dB
        return String.format("%.1fdB", Arrays.copyOf(new Object[]{Float.valueOf((value * 90.0f) + -90.0f)}, 1));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Returning false leaves the click unhandled, so the preference's default click handling
        // still runs.
        return false;
    }
}
