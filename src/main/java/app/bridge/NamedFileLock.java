package app.bridge;

import util.collections.j_2;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Holds a process-local lock shared by all instances created for the same file name and,
 * when requested, a handle to a ".lck" file next to that file for locking across processes.
 */
public final class NamedFileLock {

    public static final Companion mapLock;
    public static final LinkedHashMap locksByFile;
    public final ReentrantLock lock;
    public final FileLockHandle fileLock;

    public static final class Companion {
    }


    static {
        mapLock = new Companion();
        locksByFile = new LinkedHashMap();
    }


    /**
     * Every instance created for the same filename shares one ReentrantLock from the static map,
     * taken under mapLock. This class never removes map entries.
     */
    public NamedFileLock(String filename, boolean enableFileLock) {
        ReentrantLock reentrantLock;
        j_2.f(filename, "filename");

        synchronized (mapLock) {

            Object computed = locksByFile.computeIfAbsent(filename, key ->
                        new ReentrantLock()
                    )
            ;

            reentrantLock = (ReentrantLock) computed;
        }

        this.lock = reentrantLock;
        FileLockHandle handle = null;

        // The ".lck" handle is only created here. Locking it is left to lockFile().
        if (enableFileLock) {
            handle = new FileLockHandle(filename);
        }

        this.fileLock = handle;
    }
}
