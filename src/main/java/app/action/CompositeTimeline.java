/*
 * Presents several child timelines as one: each query finds the child that holds a global window
 * or period index, hands it a child-local index, and shifts the child's answer by that child's
 * offset. Every method casts this to D0.s0_2 and reads its arrays i, h, g, j and k, so any other
 * subclass fails with ClassCastException. Children are visited in shuffleOrder when shuffle mode
 * is on and in plain index order otherwise. nextIndex and previousIndex encode both orders, and
 * the walks use them to skip empty children.
 */
package app.action;

import android.util.Pair;

import java.util.Objects;

public abstract class CompositeTimeline extends media.MediaTimeline {
    public static final int DEFAULT_INDEX;
    public final ordering.PlaybackOrder shuffleOrder;
    public final int windowCount;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * windowCount is read once from the order's length and bounds the child indexes when stepping
     * without shuffle.
     */
    public CompositeTimeline(ordering.PlaybackOrder api) {
        this.shuffleOrder = api;
        this.windowCount = api.getLength();
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        // With no children there is nothing to return, and -1 is the "no window" result used
        // throughout.
        if (this.windowCount == 0) {
            return -1;
        }
        int firstWindowIndex = shuffleModeEnabled ? this.shuffleOrder.getFirstIndex() : 0;
        // Empty children have no windows, so the walk moves on in the active order; -1 from
        // nextIndex means every remaining child was empty.
        while (((D0.s0_2) this).i[firstWindowIndex].isEmpty()) {
            firstWindowIndex = nextIndex(firstWindowIndex, shuffleModeEnabled);
            if (firstWindowIndex == -1) {
                return -1;
            }
        }
        // The child's first window is local to it, and adding its h entry makes it global, e.g.
        // local 0 with an entry of 5 gives 5.
        int firstWindowInTimeline = ((D0.s0_2) this).h[firstWindowIndex];
        return ((D0.s0_2) this).i[firstWindowIndex].getFirstWindowIndex(shuffleModeEnabled) + firstWindowInTimeline;
    }

    @Override
    public final int getIndexOfPeriod(Object uid) {
        // Period uids built by this class are Pairs, so any other object cannot match a period
        // here.
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair) uid;
        Object secondUid = pair.first;
        Object periodUid = pair.second;
        // The Pair's first part is looked up in k to find the child index; an unknown key gives -1
        // rather than an exception.
        Integer childIndex = (Integer) ((D0.s0_2) this).k.get(secondUid);
        int index = childIndex == null ? -1 : childIndex;
        if (index == -1) {
            return -1;
        }
        int periodIndex = ((D0.s0_2) this).i[index].getIndexOfPeriod(periodUid);
        // A child-local period index is shifted by g[index], e.g. a child result of 2 with an
        // offset of 4 gives 6, while -1 passes through unchanged.
        return periodIndex == -1 ? -1 : periodIndex + ((D0.s0_2) this).g[index];
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        int count = this.windowCount;
        if (count == 0) {
            return -1;
        }
        // Mirror of getFirstWindowIndex: it starts from the last child in the active order and
        // walks backwards past empty children.
        int childIndex = shuffleModeEnabled ? this.shuffleOrder.getLastIndex() : count - 1;
        while (((D0.s0_2) this).i[childIndex].isEmpty()) {
            childIndex = previousIndex(childIndex, shuffleModeEnabled);
            if (childIndex == -1) {
                return -1;
            }
        }
        int firstWindowInTimeline = ((D0.s0_2) this).h[childIndex];
        return ((D0.s0_2) this).i[childIndex].getLastWindowIndex(shuffleModeEnabled) + firstWindowInTimeline;
    }

    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        // Searching h for windowIndex + 1 picks the child to ask, and its entry firstWindow is
        // subtracted to get a local index, e.g. windowIndex 7 with firstWindow 5 asks the child
        // for window 2 and maps its answer 3 back to 8.
        int childIndexOfWindow = common.MediaUtil.binarySearchFloor(concatenatedTimeline.h, windowIndex + 1, false, false);
        int firstWindow = concatenatedTimeline.h[childIndexOfWindow];
        // Mode 2 is passed to the child as 0 so the child does not wrap inside itself; this method
        // handles mode 2 at its end, across all children.
        int next = concatenatedTimeline.i[childIndexOfWindow].getNextWindowIndex(windowIndex - firstWindow, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (next != -1) {
            return firstWindow + next;
        }
        // Once the current child has no next window, the next non-empty child in the active order
        // supplies its first window.
        for (int nextIndex = nextIndex(childIndexOfWindow, shuffleModeEnabled); nextIndex != -1; nextIndex = nextIndex(nextIndex, shuffleModeEnabled)) {
            if (!concatenatedTimeline.i[nextIndex].isEmpty()) {
                int childFirstWindow = concatenatedTimeline.h[nextIndex];
                return concatenatedTimeline.i[nextIndex].getFirstWindowIndex(shuffleModeEnabled) + childFirstWindow;
            }
        }
        // Only mode 2 wraps to the overall first window after the last child; every other mode
        // ends with -1.
        if (repeatMode == 2) {
            return getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        int childIndexOfPeriod = common.MediaUtil.binarySearchFloor(concatenatedTimeline.g, periodIndex + 1, false, false);
        return Pair.create(concatenatedTimeline.j[childIndexOfPeriod], concatenatedTimeline.i[childIndexOfPeriod].getUidOfPeriod(periodIndex - concatenatedTimeline.g[childIndexOfPeriod]));
    }

    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        int childIndexOfWindow = common.MediaUtil.binarySearchFloor(concatenatedTimeline.h, windowIndex + 1, false, false);
        int firstWindow = concatenatedTimeline.h[childIndexOfWindow];
        // Same child lookup and mode 2 handling as getNextWindowIndex, but it walks back to the
        // previous non-empty child's last window.
        int previous = concatenatedTimeline.i[childIndexOfWindow].getPreviousWindowIndex(windowIndex - firstWindow, repeatMode == 2 ? 0 : repeatMode, shuffleModeEnabled);
        if (previous != -1) {
            return firstWindow + previous;
        }
        for (int previousIndex = previousIndex(childIndexOfWindow, shuffleModeEnabled); previousIndex != -1; previousIndex = previousIndex(previousIndex, shuffleModeEnabled)) {
            if (!concatenatedTimeline.i[previousIndex].isEmpty()) {
                int childFirstWindow = concatenatedTimeline.h[previousIndex];
                return concatenatedTimeline.i[previousIndex].getLastWindowIndex(shuffleModeEnabled) + childFirstWindow;
            }
        }
        if (repeatMode == 2) {
            return getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    /**
     * Steps to the following child index: the shuffle order decides when shuffle is on; otherwise
     * it is index + 1 up to windowCount - 1, after which -1 ends the walk.
     */
    public final int nextIndex(int index, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getNextIndex(index);
        }
        if (index < this.windowCount - 1) {
            return index + 1;
        }
        return -1;
    }

    /**
     * Backward counterpart of nextIndex: without shuffle, index 0 has no predecessor and yields
     * -1.
     */
    public final int previousIndex(int index, boolean shuffleModeEnabled) {
        if (shuffleModeEnabled) {
            return this.shuffleOrder.getPreviousIndex(index);
        }
        if (index > 0) {
            return index - 1;
        }
        return -1;
    }

    @Override
    public final WindowInfo getWindow(int windowIndex, WindowInfo window, long defaultPositionProjectionUs) {
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        int childIndexOfWindow = common.MediaUtil.binarySearchFloor(concatenatedTimeline.h, windowIndex + 1, false, false);
        int firstWindow = concatenatedTimeline.h[childIndexOfWindow];
        int firstPeriod = concatenatedTimeline.g[childIndexOfWindow];
        // The child fills window in place with child-local values, and the lines below rewrite
        // them in terms of this timeline.
        concatenatedTimeline.i[childIndexOfWindow].getWindow(windowIndex - firstWindow, window, defaultPositionProjectionUs);
        Object uid = concatenatedTimeline.j[childIndexOfWindow];
        // A child window carrying DEFAULT_UID gets the j entry alone as its uid; any other child
        // uid is paired with that entry.
        if (!WindowInfo.DEFAULT_UID.equals(window.uid)) {
            uid = Pair.create(uid, window.uid);
        }
        window.uid = uid;
        // Period indexes are shifted by the child's g offset, e.g. a child range of 0..1 with
        // offset 4 becomes 4..5.
        window.firstPeriodIndex += firstPeriod;
        window.lastPeriodIndex += firstPeriod;
        return window;
    }

    @Override
    public final PeriodInfo getPeriod(int periodIndex, PeriodInfo period, boolean setIds) {
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        // Periods are located the same way as windows but by searching g, and the window index the
        // child reports is then shifted by its h entry.
        int childIndexOfPeriod = common.MediaUtil.binarySearchFloor(concatenatedTimeline.g, periodIndex + 1, false, false);
        int firstWindow = concatenatedTimeline.h[childIndexOfPeriod];
        int firstPeriod = concatenatedTimeline.g[childIndexOfPeriod];
        concatenatedTimeline.i[childIndexOfPeriod].getPeriod(periodIndex - firstPeriod, period, setIds);
        period.windowIndex += firstWindow;
        // Ids are rewritten only when setIds is true: the child's period uid must be non-null, or
        // requireNonNull throws, and it is paired with the child's j entry.
        if (setIds) {
            Object childUid = concatenatedTimeline.j[childIndexOfPeriod];
            Object periodUid = period.uid;
            Objects.requireNonNull(periodUid);
            period.uid = Pair.create(childUid, periodUid);
        }
        return period;
    }

    @Override
    public final PeriodInfo getPeriodByUid(Object uid, PeriodInfo period) {
        // The uid must be a Pair whose first part is a key in k and whose second part is the
        // child's period uid; the cast throws ClassCastException for anything else.
        Pair pair = (Pair) uid;
        Object secondUid = pair.first;
        Object periodUid = pair.second;
        D0.s0_2 concatenatedTimeline = (D0.s0_2) this;
        Integer childIndex = (Integer) concatenatedTimeline.k.get(secondUid);
        if (childIndex == null) {
            childIndex = -1;
        }
        int index = childIndex;
        int firstWindow = concatenatedTimeline.h[index];
        concatenatedTimeline.i[index].getPeriodByUid(periodUid, period);
        period.windowIndex += firstWindow;
        // The composite uid is stored as given instead of the child's own period uid.
        period.uid = uid;
        return period;
    }
}
