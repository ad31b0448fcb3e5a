/*
 * Defers a load event. run unpacks ids into an int index and a K0.u_2.b_2, then passes them with
 * eventData to l on the h listener of the owner's outer instance.
 */
package app.action;

import android.util.Pair;

public final class LoadEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.i_2.a_2 owner;
    public final Pair ids;
    public final K0.s_2 eventData;

    public LoadEventRunnable(androidx.media3.exoplayer.i_2.a_2 owner, Pair pair, K0.s_2 eventData) {
        this.owner = owner;
        this.ids = pair;
        this.eventData = eventData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // A null ids.first throws a NullPointerException when it is unboxed.
        this.owner.this$0.h.l(((Integer) this.ids.first).intValue(), (K0.u_2.b_2) this.ids.second, this.eventData);
    }
}
