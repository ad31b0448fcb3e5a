/*
 * Returns the id of the calling thread as reported by Thread.getId.
 */
package app.bridge;

public final class ThreadIdKt {

    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }


}
