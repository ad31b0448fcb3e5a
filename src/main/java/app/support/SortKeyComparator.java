/*
 * Compares items in one of two ways, picked by type. Type 0 sorts media3 UI entries in descending
 * order by field a, then c, then d. Every other type compares lists of TrackChooser.Candidate by
 * their largest elements, in ascending order.
 */
package app.support;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import selection.TrackChooser;

public final class SortKeyComparator implements Comparator {
    public final int type;

    public SortKeyComparator(int i) {
        this.type = i;
    }

    @Override
    public final int compare(Object o, Object o2) {
        switch (this.type) {
            case 0:
                androidx.media3.ui.d_2.b_2 left = (androidx.media3.ui.d_2.b_2) o;
                androidx.media3.ui.d_2.b_2 right = (androidx.media3.ui.d_2.b_2) o2;
                // Putting right before left makes the order descending: entries with a of 5 and 3
                // sort 5 first, and ties fall through to c and then d.
                int result = Integer.compare(right.a, left.a);
                if (result == 0) {
                    result = right.c.compareTo(left.c);
                    if (result == 0) {
                        return right.d.compareTo(left.d);
                    }
                }
                return result;
            default:
                // Lists are ordered by their best element.
                return ((TrackChooser.Candidate) Collections.max((List) o)).compareTo((TrackChooser.Candidate) Collections.max((List) o2));
        }
    }
}
