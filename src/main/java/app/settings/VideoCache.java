/*
 * Provides one lazily created Media3 SimpleCache in the app's cache directory. It also picks a
 * manufacturer-specific tutorial video address for the notification access screen, and starts
 * background prefetches of video addresses into the cache. prefetch launches a VideoPrefetchTask
 * on the IO dispatcher, which obtains the cache through getCache and writes downloaded bytes into
 * it.
 */
package app.settings;

import android.content.ContextWrapper;
import android.os.Build;

import com.wellevel.equalizer.MyApplication;

import java.io.File;
import java.util.Locale;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

// ---------------------------------------------------------------------------
// VideoCache – ExoPlayer-specific URL prefetching
// ---------------------------------------------------------------------------

public final class VideoCache {
    public static final VideoCache INSTANCE = new VideoCache();

    /**
     * Written only inside the synchronized getCache. Being volatile makes a created cache visible
     * to any thread that reads the field directly.
     */
    public static volatile SimpleCache cache;

    /**
     * Synchronized on INSTANCE because Media3 allows only one SimpleCache per directory at a time.
     * Without the lock, two concurrent first calls could each try to build one.
     */
    public final synchronized SimpleCache getCache(ContextWrapper context) {
        SimpleCache existing = cache;
        if (existing != null) {
            return existing;
        }
        // NoOpCacheEvictor never removes content, so the directory grows with each prefetched
        // file.
        SimpleCache created = new SimpleCache(
                new File(context.getCacheDir(), "video_cache"),
                new NoOpCacheEvictor(),
                new StandaloneDatabaseProvider(context.getApplicationContext())
        );
        cache = created;
        return created;
    }

    public static String getNotificationAccessUrl() {
        // Locale.ROOT keeps lower-casing independent of the device language, so ASCII substring
        // matching behaves the same under any locale.
        String lowerCase = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        // The checks run in a fixed order and the first substring match wins. str holds the token
        // used in the file name. Where one line tests several substrings, each alias maps to the
        // first name on that line.
        String str = "samsung";
        if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
            str = "xiaomi";
            if (!StringsKt.contains(lowerCase, (CharSequence) str, false) && !StringsKt.contains(lowerCase, (CharSequence) "redmi", false) && !StringsKt.contains(lowerCase, (CharSequence) "poco", false)) {
                str = "oneplus";
                if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                    str = "oppo";
                    if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                        str = "vivo";
                        if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                            str = "realme";
                            if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                                str = "huawei";
                                if (!StringsKt.contains(lowerCase, (CharSequence) str, false) && !StringsKt.contains(lowerCase, (CharSequence) "honor", false)) {
                                    // In this branch the matched text and the stored token differ,
                                    // so the file name uses the second token rather than the
                                    // manufacturer string.
                                    if (StringsKt.contains(lowerCase, (CharSequence) "google", false)) {
                                        str = "pixel";
                                    } else {
                                        str = "motorola";
                                        if (!StringsKt.contains(lowerCase, (CharSequence) str, false) && !StringsKt.contains(lowerCase, (CharSequence) "lenovo", false)) {
                                            str = "asus";
                                            if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                                                str = "nokia";
                                                if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                                                    str = "sony";
                                                    if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                                                        str = "lg";
                                                        if (!StringsKt.contains(lowerCase, (CharSequence) str, false)) {
                                                            // A manufacturer that matches none of the checks
                                                            // leaves str null, and the method then returns null
                                                            // instead of an address.
                                                            str = null;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (str != null) {
            return "https://media.example/api/v1/media/shared/tutorials/notification_access/notification_access_" + str + ".mp4";
        }
        return null;
    }

    public static void prefetch(MyApplication application, String url) {
        // Each call creates a new CoroutineScope with no parent Job. The prefetch is therefore not
        // tied to any screen's lifetime, and the returned Job is discarded, so it cannot be
        // cancelled from here.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new VideoPrefetchTask(application, url, null)
        );
    }
}
