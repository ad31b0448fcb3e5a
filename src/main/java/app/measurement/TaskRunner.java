/*
 * Runs one of seven jobs chosen by mode, casting target and payload per job. Mode 0 queues
 * referrers newer than their stored source timestamps and flushes them. Mode 1 fetches a long
 * config value into a shared AtomicReference and wakes a waiter. Mode 2 completes a continuation's
 * result task from an event. Mode 3 loads a URL into a web view, mode 4 attaches a bitmap as PNG
 * to a request, and mode 5 logs then schedules a work item. Any other mode loads or regenerates
 * the app set id, refreshes its timestamps and completes a task with it.
 */
package app.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.H80;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Ia0;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.Sa0;
import com.google.android.gms.internal.ads.Tm;
import com.google.android.gms.internal.ads.i80;
import com.google.android.gms.internal.ads.j80;
import com.google.android.gms.internal.ads.l80;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunner implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public TaskRunner(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Takes the same values in another order; the flag is never stored, so both constructors yield
     * identical state.
     */
    public TaskRunner(Object payload, Object target, int mode, boolean flag) {
        this.mode = mode;
        this.payload = payload;
        this.target = target;
    }

    /**
     * PNG is lossless, so Bitmap.compress ignores the quality of 0. Compression runs outside the
     * lock, and only building and attaching the image holds the uploader's monitor.
     */
    private final void uploadBitmapAsPng() {
        Tm uploader = (Tm) target;
        Bitmap bitmap = (Bitmap) payload;
        uploader.getClass();
        i80 config = l80.E;
        j80 stream = new j80();
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        synchronized (uploader.h) {
            H80 request = uploader.a;
            H80 builder = Ia0.F();
            l80 bytes = stream.a();
            builder.l();
            ((Ia0) builder.E).H(bytes);
            builder.l();
            ((Ia0) builder.E).G("image/png");
            builder.l();
            ((Ia0) builder.E).I(2);
            Ia0 image = (Ia0) builder.n();
            request.l();
            ((Sa0) request.E).P(image);
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                AnalyticsTracker tracker = (AnalyticsTracker) target;
                tracker.checkOnWorkerThread();
                // Below API level 30 this mode does nothing, not even a flush.
                if (Build.VERSION.SDK_INT >= 30) {
                    SessionState sessionState = ((AppRuntime) tracker.runtime).sessionState;
                    AppRuntime.ensureInitialized(sessionState);
                    SparseArray array = sessionState.getSourceTimestamps();
                    for (ReferrerData referrer : (List<ReferrerData>) payload) {
                        int id = referrer.sourceId;
                        // A referrer is skipped when its source id already has a stored timestamp
                        // at or after its own. With a stored 500, a referrer at 400 is skipped and
                        // one at 600 is queued.
                        if (array.contains(id) && (Long) array.get(id) >= referrer.timestamp) {
                            continue;
                        }
                        tracker.getPendingReferrers().add(referrer);
                    }
                    tracker.flushPendingReferrers();
                }
                return;
            }
            case 1: {
                AtomicReference reference;
                AtomicReference result = reference = (AtomicReference) payload;
                // Same pattern as the string fetch: the value is set under the reference's
                // monitor, and notify in finally wakes the waiter even if the lookup throws.
                synchronized (reference) {
                    try {
                        AppRuntime runtime = (AppRuntime) ((AnalyticsTracker) target).runtime;
                        result.set(runtime.consentRunner.getLongValue(runtime.getAppMetadata().getAppId(), ConfigKeys.longValueKey));
                    } finally {
                        ((AtomicReference) payload).notify();
                    }
                }
                return;
            }
            case 2: {
                tasks.EventData event = (tasks.EventData) target;
                boolean ready = event.isCanceled();
                tasks.ContinuationRunner completion = (tasks.ContinuationRunner) payload;
                // A canceled event cancels the result task without running the continuation.
                if (ready) {
                    completion.resultTask.setCanceled();
                } else {
                    Object result;
                    try {
                        result = completion.continuation.then(event);
                    } catch (tasks.WrappedExecutionException wrapped) {
                        if (!(wrapped.getCause() instanceof Exception)) {
                            completion.resultTask.setException(wrapped);
                        } else {
                            completion.resultTask.setException((Exception) wrapped.getCause());
                        }
                        return;
                    } catch (Exception e) {
                        completion.resultTask.setException(e);
                        return;
                    }
                    // Reached only when the continuation returned normally.
                    completion.resultTask.setResult(result);
                }
                return;
            }
            case 3: {
                Hp webView = ((Oi) target).D;
                // With no web view, the URL is dropped.
                if (webView != null) {
                    webView.loadUrl((String) payload);
                }
                return;
            }
            case 4:
                uploadBitmapAsPng();
                return;
            case 5: {
                logging.WorkLogger logger = logging.WorkLogger.get();
                String tag = scheduling.DelayedScheduler.TAG;
                workmodel.WorkItem work = (workmodel.WorkItem) target;
                logger.debug(tag, "Scheduling work " + work.id);
                ((scheduling.DelayedScheduler) payload).scheduler.schedule(work);
                return;
            }
            default: {
                appset.AppSetIdStore source = (appset.AppSetIdStore) target;
                Context context = source.context;
                String appSetId = appset.AppSetIdStore.getPreferences(context).getString("app_set_id", null);
                long lastUsed = appset.AppSetIdStore.getPreferences(source.context).getLong("app_set_id_last_used_time", -1L);
                // 33696000000 ms is 390 days after last use. A missing last-used time gives an
                // expiry of -1, so any current time exceeds it and a new id is generated.
                long expiry = lastUsed != -1L ? lastUsed + 33696000000L : -1L;
                tasks.TaskSource callback = (tasks.TaskSource) payload;
                tasks.TaskImpl failure = callback.task;
                if (appSetId == null || System.currentTimeMillis() > expiry) {
                    appSetId = UUID.randomUUID().toString();
                    try {
                        // commit writes synchronously and returns false on failure. That case logs
                        // and throws, and the catch below fails the task.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", appSetId).commit()) {
                            String s = String.valueOf(context.getPackageName());
                            Log.e("AppSet", s.length() != 0 ? "Failed to store app set ID generated for App ".concat(s) : new String("Failed to store app set ID generated for App "));
                            throw new appset.AppSetIdException("Failed to store the app set ID.");
                        }
                        // The last-used time is refreshed before the creation time is stored; a
                        // failure in either also fails the task.
                        appset.AppSetIdStore.touchLastUsedTime(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String s = String.valueOf(context.getPackageName());
                            Log.e("AppSet", s.length() != 0 ? "Failed to store app set ID creation time for App ".concat(s) : new String("Failed to store app set ID creation time for App "));
                            throw new appset.AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (appset.AppSetIdException error) {
                        failure.setException(error);
                        return;
                    }
                } else {
                    // An id that is still valid is kept, and only its last-used time is refreshed.
                    try {
                        appset.AppSetIdStore.touchLastUsedTime(context);
                    } catch (appset.AppSetIdException error) {
                        failure.setException(error);
                        return;
                    }
                }
                // Success goes through the callback while failures go through its task; the info
                // carries the fixed value 1.
                callback.setResult(new appsetinfo.AppSetInfo(appSetId, 1));
                return;
            }
        }
    }
}
