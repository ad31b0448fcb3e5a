/*
 * Captures the arguments of an error event so they can be delivered later, when the Runnable runs.
 * Delivery goes to f on the h listener of the owner's outer instance.
 */
package app.action;

import android.util.Pair;

import java.io.IOException;

public final class ErrorEventRunnable implements Runnable {
    public final androidx.media3.exoplayer.i_2.a_2 owner;
    public final Pair ids;
    public final K0.p_2 eventInfo;
    public final K0.s_2 eventData;
    public final IOException error;
    public final boolean flag;

    public ErrorEventRunnable(androidx.media3.exoplayer.i_2.a_2 owner, Pair pair, K0.p_2 eventInfo, K0.s_2 eventData, IOException iOException, boolean z) {
        this.owner = owner;
        this.ids = pair;
        this.eventInfo = eventInfo;
        this.eventData = eventData;
        this.error = iOException;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // ids.first is unboxed, so it must be a non-null Integer, and ids.second must be a
        // K0.u_2.b_2. Wrong values throw when run executes, not when the object is built.
        this.owner.this$0.h.f(((Integer) this.ids.first).intValue(), (K0.u_2.b_2) this.ids.second, this.eventInfo, this.eventData, this.error, this.flag);
    }
}
