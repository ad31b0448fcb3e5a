/*
 * Function2 that turns a slider fraction, its second argument, into a signed gain label. The first
 * argument is read but not used.
 */
package app.equalizer.viewmodel;

import kotlin.jvm.functions.Function2;
import app.equalizer.LabelValueIntData;
import app.settings.EqualizerUtils;
import com.wellevel.equalizer.ui.activities.MainActivity;

import java.util.List;

public final class GainLabelFormatter implements Function2
{
    // Maps a slider position in [0, 1] to a gain label between -15 and +15, rounded to one decimal.
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int intValue = (int)o;
        final float floatValue = (float)o2;
        final int defaultFlags = MainActivity.defaultFlags;
        final List<LabelValueIntData> refreshRates = EqualizerUtils.refreshRates;
        // Example: 0.75 gives 0.75*30-15 = 7.5, times 10 is 75, divided by 10 is 7.5, labelled
        // "+7.5". An input of 0.5 gives "0.0" with no sign.
        final double n = (float)Math.rint((floatValue * 30 - 15) * 10) / 10.0;
        // Only strictly positive values get a plus sign. Negative values already carry a minus
        // from String.valueOf.
        if (n > 0.0) {
            return "+" + n;
        }
        return String.valueOf(n);
    }
}
