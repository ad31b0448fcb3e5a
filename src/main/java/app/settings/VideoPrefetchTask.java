/*
 * Coroutine body that downloads one URL into the shared video cache. It builds a CacheDataSource
 * that reads through the cache, fetches from the network with 8-second connect and read timeouts,
 * and writes through a CacheDataSink; a CacheWriter then pulls the whole resource. create and
 * invoke follow the suspend-lambda protocol, so each launch runs on its own instance bound to its
 * continuation.
 */
package app.settings;

import android.net.Uri;

import com.wellevel.equalizer.MyApplication;

import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.FileDataSource;
import androidx.media3.datasource.cache.CacheDataSink;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.datasource.cache.SimpleCache;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.wellevel.equalizer.utils.VideoCache$prefetch$1", f = "VideoCache.kt", l = {}, m = "invokeSuspend")
public final class VideoPrefetchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MyApplication $application;
    public final String $url;

    public VideoPrefetchTask(MyApplication application, String str, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.$application = application;
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured application and URL into a new instance bound to the given
        // continuation.
        return new VideoPrefetchTask(this.$application, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPrefetchTask) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure before the body runs.
        ResultKt.throwOnFailure(obj);
        try {
            SimpleCache cache = VideoCache.INSTANCE.getCache(this.$application);
            CacheDataSink cacheSink = new CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE);
            // The DataSpec starts at position 0 with length -1, meaning unset, so the whole
            // resource is requested. FileDataSource reads spans that are already cached, and flags
            // 0 selects the default cache behaviour.
            CacheWriter cacheWriter = new CacheWriter(new CacheDataSource(cache, new DefaultHttpDataSource.Factory().setConnectTimeoutMs(8000).setReadTimeoutMs(8000).createDataSource(), new FileDataSource(), cacheSink, 0, null), new DataSpec(Uri.parse(this.$url), 0L, -1L), null, null);
            // Blocks this IO thread until the resource is fully cached. Spans already in the cache
            // are not downloaded again.
            cacheWriter.cache();
        } catch (Exception e) {
            // Network and cache errors are reported to Crashlytics instead of failing the
            // coroutine, and the task still returns Unit.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        return Unit.INSTANCE;
    }
}
