package app.settings;

import android.net.Uri;

import com.wellevel.equalizer.MyApplication;

import java.util.Collections;

import A0.DataSpec;
import B0.SimpleCache;
import O6.ResultKt;
import O6.Unit;
import S6.Continuation;
import T6.CoroutineSingletons;
import U6.DebugMetadata;
import U6.SuspendLambda;
import functions.Function2;
import coroutine.core.CoroutineScope;

@DebugMetadata(c = "com.wellevel.equalizer.utils.VideoCache$prefetch$1", f = "VideoCache.kt", l = {}, m = "invokeSuspend")
public final class VideoPrefetchTask extends SuspendLambda implements Function2 {
    public final MyApplication $application;
    public final String $url;

    public VideoPrefetchTask(MyApplication application, String str, Continuation continuation) {
        super(2, continuation);
        this.$application = application;
        this.$url = str;
    }

    @Override
    public final Continuation i(Continuation continuation, Object obj) {
        // Each run gets a fresh instance that carries the same application and url.
        return new VideoPrefetchTask(this.$application, this.$url, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((VideoPrefetchTask) i((Continuation) continuation, (CoroutineScope) coroutineScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any cache work starts.
        ResultKt.throwOnFailure(obj);
        try {
            SimpleCache cache = VideoCache.INSTANCE.getCache(this.$application);
            B0.c_2 cacheSink = new B0.c_2(cache);
            // DataSpec position 0 and length -1 request the whole resource from its start, with no
            // length limit.
            B0.j_2 cacheWriter = new B0.j_2(new B0.d_2(cache, new A0.k(8000, 8000, new A0.s_2()), new A0.n_2(false), cacheSink, 0), new DataSpec(Uri.parse(this.$url), 0L, 1, null, Collections.emptyMap(), 0L, -1L, null, 0));
            cacheWriter.a();
        } catch (Exception e) {
            // Every failure ends here, so a failed prefetch never escapes the coroutine; the task
            // still returns Unit.
            P5.b_2.a().b(e);
        }
        return Unit.INSTANCE;
    }
}
