/*
 * Holds the index pair, info and data of a media event. When run, it forwards all of them to k on
 * the h listener of the owner's outer instance. ids.first is unboxed, so it must be a non-null
 * Integer.
 */
package app.action;

import android.util.Pair;

public final class MediaEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.i_2.a_2 owner;
    public final Pair ids;
    public final K0.p_2 eventInfo;
    public final K0.s_2 eventData;

    public MediaEventRunnable(androidx.media3.exoplayer.i_2.a_2 owner, Pair pair, K0.p_2 eventInfo, K0.s_2 eventData) {
        this.owner = owner;
        this.ids = pair;
        this.eventInfo = eventInfo;
        this.eventData = eventData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.this$0.h.k(((Integer) this.ids.first).intValue(), (K0.u_2.b_2) this.ids.second, this.eventInfo, this.eventData);
    }
}
