package app.events;

import android.content.SharedPreferences;
import android.view.View;

import callbacks.Channel;
import callbacks.Signal;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;
import common.TrackDetails;
import graphics.Edges;
import insets.InsetsListener;
import insets.WindowState;
import platform.ListenerList;
import util.collections.NullChecks;

/**
 * kind is set by the constructor: the long overload gives 1 and the TrackDetails one gives 0. send
 * only null-checks the listener for either kind.
 */
public final class PaddingInsetsListener implements ListenerList.Event, Channel.Observer, InsetsListener {
    public final int kind;

    public PaddingInsetsListener(int kind) {
        this.kind = kind;
    }

    public PaddingInsetsListener(EqualizerViewModel.DurationFormatter durationFormatter, long value) {
        this.kind = 1;
    }

    public PaddingInsetsListener(EqualizerViewModel.DurationFormatter durationFormatter, TrackDetails details) {
        this.kind = 0;
    }

    /**
     * Sum of the text length and both numbers. For example, "abc" with 2 and 5 gives 10.
     */
    public static int lengthPlus(String text, int first, int second) {
        return text.length() + first + second;
    }

    public static void saveFloat(SharedPreferences preferences, String key, float value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(key, value);
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // failed write is not reported here.
        editor.apply();
    }

    @Override
    public void send(Object listener) {
        int kind = this.kind;
        EqualizerViewModel equalizerViewModel = (EqualizerViewModel) listener;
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
    public void onSignal(Signal signal) {
    }

    @Override
    public WindowState onApply(View view, WindowState state) {
        int viewMode = UpgradeActivity.viewMode;
        NullChecks.checkParameter(view, "view");
        Edges edges = state.impl.getInsets(1);
        NullChecks.checkValue(edges, "getInsets(...)");
        // keeps the view below the top inset
        view.setPadding(view.getPaddingLeft(), edges.top, view.getPaddingRight(), view.getPaddingBottom());
        return state;
    }
}
