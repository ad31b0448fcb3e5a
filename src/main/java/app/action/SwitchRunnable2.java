/*
 * Runs one of two actions chosen by selector. Selector 0 applies the update in arg2 to the player
 * object in arg1: it subtracts e3.c from player.I and, when the result reaches zero, syncs
 * per-entry timelines, works out a start position and calls v0 with the new playback info. Any
 * other selector stores false under the key arg2 in the FlagStore arg1.
 */
package app.action;

import checks.Checks;

import flags.FlagStore;

import java.util.Arrays;
import java.util.List;

import media.Timeline;

public final class SwitchRunnable2 implements Runnable {
    public final int selector;
    public final Object arg1;
    public final Object arg2;

    public SwitchRunnable2(int selector, Object arg1, Object arg2) {
        this.selector = selector;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (selector) {
            case 0: {
                androidx.media3.exoplayer.d_2 player = (androidx.media3.exoplayer.d_2) arg1;
                androidx.media3.exoplayer.e_2.e_3 e3 = (androidx.media3.exoplayer.e_2.e_3) arg2;
                int pendingOps = player.I - e3.c;
                player.I = pendingOps;
                // When e3.d is set, e3.e is copied into J and K is set, and K later enables the
                // start-position calculation.
                if (e3.d) {
                    player.J = e3.e;
                    player.K = true;
                }
                if (pendingOps == 0) {
                    Timeline newTimeline = e3.b.timeline;
                    // Moving from a non-empty timeline to an empty one resets i0 to -1 and j0 to
                    // 0.
                    if (!player.h0.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.i0 = -1;
                        player.j0 = 0L;
                    }
                    if (!newTimeline.isEmpty()) {
                        // The new timeline must be a ConcatenatedTimeline whose part count equals
                        // p's size (checkState throws otherwise); each part is assigned to the
                        // matching entry of p in order.
                        List list = Arrays.asList(((ConcatenatedTimeline) newTimeline).timelines);
                        Checks.checkState(list.size() == player.p.size());
                        for (int i = 0; i < list.size(); ++i) {
                            ((androidx.media3.exoplayer.d_2.c_2) player.p.get(i)).b = (Timeline) list.get(i);
                        }
                    }
                    // This value is kept unless K is set and v turns out true.
                    long startPositionUs = -9223372036854775807L;
                    boolean v;
                    if (player.K) {
                        // v is true when the period id changed or when durationUs differs from the
                        // current positionUs.
                        v = !e3.b.periodId.equals(player.h0.periodId) || e3.b.durationUs != player.h0.positionUs;
                        if (v) {
                            // For a non-ad period in a non-empty timeline, the period's offsetUs
                            // is added; for example, durationUs 5000 with offsetUs 1000 gives
                            // 6000.
                            if (!newTimeline.isEmpty() && !e3.b.periodId.isAd()) {
                                PlaybackInfo info = e3.b;
                                startPositionUs = info.durationUs;
                                Timeline.Period period = player.o;
                                newTimeline.getPeriod(info.periodId.periodUid, period);
                                startPositionUs += period.offsetUs;
                            } else {
                                startPositionUs = e3.b.durationUs;
                            }
                        }
                    } else {
                        v = false;
                    }
                    // K is cleared on every pass that reaches zero, so it affects one update only.
                    player.K = false;
                    player.v0(e3.b, 1, v, player.J, startPositionUs, -1, false);
                }
                break;
            }
            default: {
                // Every selector other than 0 takes this path.
                FlagStore store = (FlagStore) arg1;
                Boolean value = Boolean.FALSE;
                String key = (String) arg2;
                store.put(key, value);
                break;
            }
        }
    }
}
