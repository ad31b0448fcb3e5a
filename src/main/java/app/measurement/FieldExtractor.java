/*
 * Maps a ReferrerData to its time field; any other input type throws ClassCastException.
 */
package app.measurement;

import java.util.function.Function;

public final class FieldExtractor implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((ReferrerData) obj).time;
    }
}
