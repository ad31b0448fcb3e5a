/*
 * Pairs window-insets handling with small helpers: onApplyWindowInsets moves a view's top padding
 * to the status-bar inset, putFloatPreference stores one float, lengthPlus adds two numbers to a
 * string length, and invoke only checks that its analytics listener is non-null. Only invoke reads
 * kind; the constructors taking an event time do not store their other arguments and fix kind at 1
 * or 0.
 */
package app.events;

import android.content.SharedPreferences;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PaddingInsetsListener implements ListenerSet.Event, OnApplyWindowInsetsListener {
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    public PaddingInsetsListener(AnalyticsListener.EventTime durationFormatter, long value) {
        this.kind = 1;
    }

    public PaddingInsetsListener(AnalyticsListener.EventTime durationFormatter, Tracks details) {
        this.kind = 0;
    }

    /**
     * For example, lengthPlus("abc", 2, 4) returns 9.
     */
    public static int lengthPlus(String text, int first, int second) {
        return text.length() + first + second;
    }

    public static void putFloatPreference(SharedPreferences preferences, String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background
        // without reporting failure.
        editor.apply();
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
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat state) {
        int viewMode = UpgradeActivity.ZERO;
        Intrinsics.checkNotNullParameter(view, "view");
        // The top padding is set to the inset rather than added to it, so repeated inset passes do
        // not stack; the other sides keep their current padding.
        Insets edges = state.getInsets(WindowInsetsCompat.Type.statusBars());
        Intrinsics.checkNotNullExpressionValue(edges, "getInsets(...)");
        // keeps the view below the top inset
        view.setPadding(view.getPaddingLeft(), edges.top, view.getPaddingRight(), view.getPaddingBottom());
        // The insets are returned unconsumed, so they remain available to further handling.
        return state;
    }
}
