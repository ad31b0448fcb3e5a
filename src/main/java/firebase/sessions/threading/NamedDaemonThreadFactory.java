/*
 * Makes threads that all share one fixed name and daemon flag, each wrapping the given runnable,
 * unstarted.
 */
package firebase.sessions.threading;

import java.util.concurrent.ThreadFactory;

public final class NamedDaemonThreadFactory implements ThreadFactory {
    public final String threadName;
    public final boolean daemon;

    public NamedDaemonThreadFactory(String threadName, boolean daemon) {
        this.threadName = threadName;
        this.daemon = daemon;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, this.threadName);
        // Must happen before start; a daemon thread does not keep the JVM running once non-daemon
        // threads end.
        thread.setDaemon(this.daemon);
        return thread;
    }
}
