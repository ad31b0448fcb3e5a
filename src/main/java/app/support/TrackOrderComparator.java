/*
 * Sorts media3 UI entries by field b in descending order, then by c and d in ascending order. For
 * example, b values 2 and 7 put 7 first; equal b values fall back to comparing c, then d.
 */
package app.support;

import java.util.Comparator;

public final class TrackOrderComparator implements Comparator {

    @Override
    public final int compare(Object o, Object o1) {
        androidx.media3.ui.d_2.b_2 left = (androidx.media3.ui.d_2.b_2) o;
        androidx.media3.ui.d_2.b_2 right = (androidx.media3.ui.d_2.b_2) o1;
        int result = Integer.compare(right.b, left.b);
        if (result == 0) {
            result = left.c.compareTo(right.c);
            if (result == 0) {
                return left.d.compareTo(right.d);
            }
        }
        return result;
    }
}
