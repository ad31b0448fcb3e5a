package app.settings;

import android.content.ContextWrapper;

import com.wellevel.equalizer.MyApplication;

import java.io.File;

import B0.SimpleCache;

// ---------------------------------------------------------------------------
// VideoCache – ExoPlayer-specific URL prefetching
// ---------------------------------------------------------------------------

public final class VideoCache {
    public static final VideoCache INSTANCE = new VideoCache();

    /**
     * Created lazily on first use; every later call returns this same instance.
     */
    public static volatile SimpleCache cache;

    /**
     * Synchronized so two threads cannot each create a cache over the same video_cache folder.
     */
    public final synchronized SimpleCache getCache(ContextWrapper context) {
        SimpleCache existing = cache;
        if (existing != null) {
            return existing;
        }
        SimpleCache created = new SimpleCache(
                new File(context.getCacheDir(), "video_cache"),
                new B0.r_2(),
                new z0.b_2(context.getApplicationContext(), "exoplayer_internal.db", null, 1)
        );
        cache = created;
        return created;
    }

    public static void prefetch(MyApplication application, String url) {
        // The caller does not wait here; the task catches its own errors.
        A0.h_2.j(
                coroutine.core.C_2.a(coroutine.core.P.b),
                null, null,
                new VideoPrefetchTask(application, url, null),
                3
        );
    }
}
