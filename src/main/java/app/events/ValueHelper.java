/*
 * Groups small helpers with a media3 listener event, a slider label formatter and an
 * activity-result callback, with `kind` set by its constructors. The static methods hash,
 * concatenate strings and test a tag's low bits. The callbacks only check or cast their inputs,
 * except the formatter, which shows slider values as long durations.
 */
package app.events;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.android.material.slider.LabelFormatter;

import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;

import java.util.Map;

public final class ValueHelper implements ListenerSet.Event, LabelFormatter, ActivityResultCallback {

    // Selects which of the shared behaviours this instance provides.
    public final int kind;

    public ValueHelper(int kind) {
        this.kind = kind;
    }

    public ValueHelper(AnalyticsListener.EventTime eventTime, Format format) {
        this.kind = 1;
    }

    public ValueHelper(AnalyticsListener.EventTime eventTime, String name, long first, long second) {
        this.kind = 0;
    }

    /**
     * Overflow wraps in int arithmetic. For example, "a" has hash 97, so offset 3 and factor 31
     * give (97 + 3) * 31 = 3100.
     */
    public static int hashTimes(String value, int offset, int factor) {
        return (value.hashCode() + offset) * factor;
    }

    /**
     * A null builder is appended as "null".
     */
    public static String concat(String prefix, StringBuilder builder) {
        return new StringBuilder(prefix).append((Object) builder).toString();
    }

    /**
     * The fragment is appended by its `toString`, or as "null" if null.
     */
    public static String describe(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    // Checks the low three bits of the tag: 4 always matches, 3 only when alsoThree is set.
    public static boolean matchesTagType(int tag, boolean alsoThree) {
        // For example, tag 12 gives 4 and matches, tag 11 gives 3 and matches only with
        // `alsoThree`, and tag 9 gives 1 and never matches.
        int type = tag & 7;
        boolean result = true;
        if (type != 4) {
            if (alsoThree) {
                if (type != 3) {
                    return false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public void invoke(Object value) {
        int kind = this.kind;
        AnalyticsListener listener = (AnalyticsListener) value;
        switch (kind) {
            case 0:
                {
                    listener.getClass();
                    return;
                }
            default:
                {
                    listener.getClass();
                    return;
                }
        }
    }

    @Override
    public void onActivityResult(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Map) value, "it");
    }

    @Override
    public String getFormattedValue(float value) {
        int state = MainActivity.sharedState;
        return EqualizerUtils.formatLongDurationMs(value);
    }
}
