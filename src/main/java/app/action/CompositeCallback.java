/*
 * Acts both as a Media3 listener event and as a slider label formatter, branching on
 * switching_field. In each case, invoke only dereferences the listener. describeBeginState maps
 * codes 1 to 4 onto fixed names. getFormattedValue shows a fraction as a whole percentage.
 */
package app.action;

import android.os.Parcel;

import com.wellevel.equalizer.ui.activities.MainActivity;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.android.material.slider.LabelFormatter;

import kotlin.math.MathKt;

public final class CompositeCallback implements ListenerSet.Event, LabelFormatter {
    public final int switching_field;

    public CompositeCallback(int i) {
        this.switching_field = i;
    }

    /**
     * Stores none of its arguments; it only selects case 1.
     */
    public CompositeCallback(AnalyticsListener.EventTime event, String text, long value, long otherValue) {
        this.switching_field = 1;
    }

    /**
     * Stores none of its arguments; it only selects case 2.
     */
    public CompositeCallback(AnalyticsListener.EventTime event, MediaMetadata item) {
        this.switching_field = 2;
    }

    public static String describeBeginState(int i) {
        if (i == 1) {
            return "beginToRender";
        }
        if (i == 2) {
            return "definedByJavascript";
        }
        if (i == 3) {
            return "onePixel";
        }
        if (i == 4) {
            return "unspecified";
        }
        // Any code outside 1 to 4 ends here, and throw null raises a NullPointerException.
        throw null;
    }

    @Override // x0.o_2.a_2
    public void invoke(Object obj) {
        AnalyticsListener listener = (AnalyticsListener) obj;
        switch (this.switching_field) {
            case 1:
                listener.getClass();
                return;
            default:
                listener.getClass();
                return;
        }
    }

    @Override
    public String getFormattedValue(float f) {
        int i = MainActivity.w0;
        // Scales by 100 and rounds to the nearest int, so 0.456 becomes "46%".
        return MathKt.roundToInt(f * 100) + "%";
    }
}
