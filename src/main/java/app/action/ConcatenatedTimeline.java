/*
 * Joins several child timelines into one. For each child it records the running totals of the
 * earlier children's counts, and it maps each child uid to its index. The constructor does all the
 * work once, and h and o then return the precomputed sums. The list constructor first reads the
 * timelines and the uids from TimelineHolder items in the same iteration order, so index i in both
 * arrays refers to the same holder.
 */
package app.action;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ConcatenatedTimeline extends CompositeTimeline {
    public final int[] firstPeriodInTimeline;
    public final int[] firstWindowInTimeline;
    public final HashMap<Object, Integer> childIndexByUid;
    public final int periodCount;
    public final Object[] uids;
    public final u0.z_2[] timelines;
    public final int windowCount2;

    /**
     * uids must be at least as long as timelines. Take children whose o() values are 2 and 3 and
     * whose h() values are 1 and 4. Then firstWindowInTimeline becomes [0, 2],
     * firstPeriodInTimeline becomes [0, 1], and both totals are 5.
     */
    public ConcatenatedTimeline(u0.z_2[] timelines, Object[] uids, K0.H_2 shuffleOrder) {
        super(shuffleOrder);
        int length = timelines.length;
        this.timelines = timelines;
        this.firstPeriodInTimeline = new int[length];
        this.firstWindowInTimeline = new int[length];
        this.uids = uids;
        this.childIndexByUid = new HashMap<>();
        int i_periodCount = 0;
        int i_windowCount2 = 0;
        int i = 0;
        for (u0.z_2 timeline : timelines) {
            this.timelines[i] = timeline;
            this.firstWindowInTimeline[i] = i_periodCount;
            this.firstPeriodInTimeline[i] = i_windowCount2;
            i_periodCount += this.timelines[i].o();
            i_windowCount2 += this.timelines[i].h();
            // If a uid repeats, the later index overwrites the earlier entry.
            this.childIndexByUid.put(uids[i], Integer.valueOf(i));
            i++;
        }
        this.periodCount = i_periodCount;
        this.windowCount2 = i_windowCount2;
    }

    public ConcatenatedTimeline(List list, K0.H_2 shuffleOrder) {
        this(timelinesOf(list), uidsOf(list), shuffleOrder);
    }

    /**
     * Every list element must be a TimelineHolder, or the cast throws a ClassCastException.
     */
    private static u0.z_2[] timelinesOf(List mediaSourceHolders) {
        u0.z_2[] timelines = new u0.z_2[mediaSourceHolders.size()];
        Iterator it = mediaSourceHolders.iterator();
        int i = 0;
        while (it.hasNext()) {
            timelines[i] = ((TimelineHolder) it.next()).getTimeline();
            i++;
        }
        return timelines;
    }

    private static Object[] uidsOf(List list) {
        Object[] uids = new Object[list.size()];
        Iterator it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            uids[i] = ((TimelineHolder) it.next()).getUid();
            i++;
        }
        return uids;
    }

    @Override // u0.z_2
    public final int h() {
        return this.windowCount2;
    }

    @Override // u0.z_2
    public final int o() {
        return this.periodCount;
    }
}
