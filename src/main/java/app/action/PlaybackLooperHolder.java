/*
 * Shares one playback HandlerThread among callers through a reference count. acquireLooper starts
 * the thread on first use and returns its Looper, and releaseLooper quits it when the last holder
 * releases. Each acquire must be matched by one release, and all state changes happen under lock.
 */
package app.action;

import android.os.HandlerThread;
import android.os.Looper;

public final class PlaybackLooperHolder {
    public int referenceCount = 0;
    public final Object lock = new Object();
    public Looper looper = null;
    public HandlerThread handlerThread = null;

    public final Looper acquireLooper() {
        Looper looper;
        synchronized (this.lock) {
            if (this.looper == null) {
                // The condition passed here requires that, when no looper exists, the count is
                // zero and no old thread remains.
                v4.a_2.k(this.referenceCount == 0 && this.handlerThread == null);
                // -16 is Android's urgent-audio thread priority.
                this.handlerThread = new HandlerThread("ExoPlayer:Playback", -16);
                this.handlerThread.start();
                this.looper = this.handlerThread.getLooper();
            }
            this.referenceCount++;
            looper = this.looper;
        }
        return looper;
    }

    public final void releaseLooper() {
        synchronized (this.lock) {
            v4.a_2.k(this.referenceCount > 0);
            int i = this.referenceCount - 1;
            this.referenceCount = i;
            if (i == 0 && this.handlerThread != null) {
                this.handlerThread.quit();
                this.handlerThread = null;
                // Clearing looper makes the next acquire start a new thread rather than return the
                // one that quit.
                this.looper = null;
            }
        }
    }
}
