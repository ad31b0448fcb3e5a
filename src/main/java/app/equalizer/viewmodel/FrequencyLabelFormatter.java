/*
 * Builds band labels for the equalizer on every call. It reads the band count from the activity's
 * view model, gets that many band frequencies from EqualizerUtils, formats each one, and returns
 * the label at the index given as the first argument. The second argument is unboxed but does not
 * affect the result. Labels carry a unit only when there are at most five bands. With more bands
 * they shrink to a bare number or a k suffix.
 */
package app.equalizer.viewmodel;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public final class FrequencyLabelFormatter implements Function2
{
    public final MainActivity activity;
    
    public FrequencyLabelFormatter(final MainActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = (int)o;
        ((Float)o2).floatValue();
        final int defaultFlags = MainActivity.defaultFlags;
        final int bandCount = this.activity.getViewModel().bandCount;
        final List<LabelValueIntData> refreshRates = EqualizerUtils.refreshRates;
        final Iterable bandFrequencies = EqualizerUtils.getBandFrequencies(bandCount);
        // The list is rebuilt in full on each invoke, sized to the frequency collection, or 10 if
        // that size is not known.
        final ArrayList<String> list = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(bandFrequencies, 10));
        // Band frequencies are given in millihertz.
        for (final Number number : (Iterable<Number>)bandFrequencies) {
            final int intValue2 = number.intValue();
            String s;
            // Values under 1000 get an empty label but still take a slot, which keeps list
            // positions aligned with band indices.
            if (intValue2 < 1000) {
                s = "";
            }
            else if (bandCount <= 5) {
                final StringBuilder sb;
                final String s2;
                // Integer division truncates. 60000 gives "60Hz", 14000000 gives "14kHz", and
                // 1500000 gives "1kHz", not 1.5.
                if (intValue2 < 1000000) {
                    sb = new StringBuilder();
                    sb.append(intValue2 / 1000);
                    s2 = "Hz";
                }
                else {
                    sb = new StringBuilder();
                    sb.append(intValue2 / 1000000);
                    s2 = "kHz";
                }
                sb.append(s2);
                s = sb.toString();
            }
            else {
                String string2;
                // Same thresholds without units: 250000 gives "250" and 3600000 gives "3k".
                if (intValue2 < 1000000) {
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append(intValue2 / 1000);
                    string2 = sb3.toString();
                }
                else {
                    final StringBuilder sb4 = new StringBuilder();
                    sb4.append(intValue2 / 1000000);
                    sb4.append("k");
                    string2 = sb4.toString();
                }
                s = string2;
            }
            list.add(s);
        }
        // An index outside 0 to size minus 1 throws IndexOutOfBoundsException.
        return list.get(intValue);
    }
}
