package formatters;

import kotlin.jvm.functions.Function2;

/**
 * Default label below each equalizer band: empty until the owner sets its own formatter.
 */
public final class BottomValueFormatter implements Function2<Integer, Float, String> {
    @Override
    public String invoke(Integer index, Float progress) {
        return "";
    }
}
