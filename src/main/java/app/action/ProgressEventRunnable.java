/*
 * Captures an index pair, event info, event data and an int code. On run it forwards them to o on
 * the h listener of the owner's outer instance. ids.first is unboxed, so a null there throws a
 * NullPointerException.
 */
package app.action;

import android.util.Pair;

public final class ProgressEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.i_2.a_2 owner;
    public final Pair ids;
    public final K0.p_2 eventInfo;
    public final K0.s_2 eventData;
    public final int code;

    public ProgressEventRunnable(androidx.media3.exoplayer.i_2.a_2 owner, Pair pair, K0.p_2 eventInfo, K0.s_2 eventData, int i) {
        this.owner = owner;
        this.ids = pair;
        this.eventInfo = eventInfo;
        this.eventData = eventData;
        this.code = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.this$0.h.o(((Integer) this.ids.first).intValue(), (K0.u_2.b_2) this.ids.second, this.eventInfo, this.eventData, this.code);
    }
}
