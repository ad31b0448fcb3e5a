/*
 * Runs one of five jobs chosen by mode, casting target and payload to the types that job expects.
 * Mode 0 validates a bundle of default event parameters by merging it into the stored defaults. It
 * trims the result to a version-dependent limit, saves it in session state and forwards it to the
 * measurement service. Mode 1 fills a shared AtomicReference with a string config value and wakes
 * a waiter. Mode 2 hands a callback to the ads loader's dispatcher, and mode 3 passes a map to the
 * target under the name "onGcacheInfoEvent". Any other mode pushes an item built from the first
 * array element onto the front of a holder's queue.
 */
package app.measurement;

import android.os.Bundle;

import app.support.EncoderConfig;

import com.google.android.gms.internal.ads.Co;
import com.google.android.gms.internal.ads.LL;
import com.google.android.gms.internal.ads.Tb0;
import com.google.android.gms.internal.ads.Tz;
import com.google.android.gms.internal.ads.fZ;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.iZ;
import com.google.android.gms.internal.ads.qd0;
import com.google.android.gms.internal.ads.tp;
import com.google.android.gms.internal.ads.wu;
import com.google.android.gms.internal.ads.xL;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

public final class DefaultParamsTask implements Runnable {
    public final int mode;
    public final Object target;
    public final Object payload;

    public DefaultParamsTask(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The value is set and notify is called under the reference's own monitor. Because notify sits
     * in finally, a thread waiting on this reference is woken even when the lookup throws; it then
     * finds the reference unchanged.
     */
    private final void fetchIntoReference() {
        AtomicReference reference;
        AtomicReference result = reference = (AtomicReference) payload;
        synchronized (reference) {
            try {
                AppRuntime runtime = (AppRuntime) ((AnalyticsTracker) target).runtime;
                result.set(runtime.consentRunner.getStringValue(runtime.getAppMetadata().getAppId(), ConfigKeys.stringValueKey));
            } finally {
                ((AtomicReference) payload).notify();
            }
        }
    }

    private final void dispatchCallback() {
        com.google.android.gms.internal.ads.V0_2 loader = (com.google.android.gms.internal.ads.V0_2) target;
        Tb0 callback = (Tb0) payload;
        loader.getClass();
        // Acquiring and releasing the callback's monitor makes this thread wait until any other
        // thread holding that monitor has left it.
        synchronized (callback) {}
        String tag = xL.a;
        qd0 dispatcher = loader.b.D.V;
        hd0 event = dispatcher.x(dispatcher.d.e);
        dispatcher.u(event, 1020, new wu(event, callback));
    }

    @Override
    public final void run() {
        // Used only by mode 0, to number keys in sorted order when trimming.
        int count = 0;
        switch (mode) {
            case 0: {
                Bundle bundle = (Bundle) payload;
                boolean empty = bundle.isEmpty();
                AnalyticsTracker tracker = (AnalyticsTracker) target;
                Bundle filtered;
                // An empty bundle skips validation and is stored as is, replacing the saved
                // defaults with an empty set.
                if (!empty) {
                    AppRuntime runtime = (AppRuntime) tracker.runtime;
                    SessionState session = runtime.sessionState;
                    AppRuntime.ensureInitialized(session);
                    Bundle defaults = session.defaultParams.get();
                    // Starting from a copy of the current defaults merges new keys into existing
                    // ones instead of replacing them.
                    filtered = new Bundle(defaults);
                    Iterator<String> iterator = bundle.keySet().iterator();
                    EncoderConfig encoderConfig;
                    ConsentRunner consent;
                    Logger logger;
                    EventDispatcher dispatcher;
                    // The locals are assigned on every pass before the exit check, so they still
                    // hold values after the loop breaks.
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        encoderConfig = tracker.encoderConfig;
                        consent = runtime.consentRunner;
                        logger = runtime.logger;
                        dispatcher = runtime.eventDispatcher;
                        if (!hasNext) {
                            break;
                        }
                        String key = iterator.next();
                        Object value = bundle.get(key);
                        // Only null, String, Long and Double values are accepted. Any other value
                        // is skipped with a warning, and a bundle-like value also reports error
                        // code 27.
                        if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                            AppRuntime.ensureInitialized(dispatcher);
                            if (EventDispatcher.isBundleLike(value)) {
                                EventDispatcher.reportError(encoderConfig, null, 27, null, null, 0);
                            }
                            AppRuntime.ensureReady(logger);
                            logger.warn.log(key, value, "Invalid default event parameter type. Name, value");
                            continue;
                        }
                        if (EventDispatcher.isReservedName(key)) {
                            AppRuntime.ensureReady(logger);
                            logger.warn.log(key, "Invalid default event parameter name. Name");
                            continue;
                        }
                        // A null value deletes that key from the merged defaults rather than
                        // storing null.
                        if (value == null) {
                            filtered.remove(key);
                            continue;
                        }
                        AppRuntime.ensureInitialized(dispatcher);
                        consent.getClass();
                        // The value is stored only if the validity check accepts it; rejected
                        // values are silently left out.
                        if (dispatcher.isValidParam("param", key, 500, value)) {
                            dispatcher.putParam(filtered, key, value);
                        }
                    }
                    AppRuntime.ensureInitialized(dispatcher);
                    EventDispatcher dispatcher1 = ((AppRuntime) consent.runtime).eventDispatcher;
                    AppRuntime.ensureInitialized(dispatcher1);
                    int limit;
                    // The limit is 100 parameters when the version check for 201500000 passes, and
                    // 25 otherwise.
                    if (dispatcher1.isVersionAtLeast(201500000)) {
                        limit = 100;
                    } else {
                        limit = 25;
                    }
                    // Keys are walked in alphabetical order and every one past the limit is
                    // removed. For example, with limit 25 and 30 keys, the last 5 in sorted order
                    // go, and error code 26 is reported.
                    if (filtered.size() > limit) {
                        Set keys = filtered.keySet();
                        for (String key : new TreeSet<String>(keys)) {
                            if (++count > limit) {
                                filtered.remove(key);
                            }
                        }
                        AppRuntime.ensureInitialized(dispatcher);
                        EventDispatcher.reportError(encoderConfig, null, 26, null, null, 0);
                        AppRuntime.ensureReady(logger);
                        logger.warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                    }
                } else {
                    filtered = bundle;
                }
                AppRuntime runtime = (AppRuntime) tracker.runtime;
                SessionState session = runtime.sessionState;
                AppRuntime.ensureInitialized(session);
                session.defaultParams.set(filtered);
                // A non-empty bundle is always forwarded. An empty one reaches the service only
                // when the sendEmptyDefaultParams setting is enabled, though session state is
                // cleared either way.
                if (bundle.isEmpty()) {
                    ConfigKey configKey = ConfigKeys.sendEmptyDefaultParams;
                    if (!runtime.consentRunner.isEnabled(null, configKey)) {
                        return;
                    }
                }
                ((AppRuntime) tracker.runtime).getMeasurementService().setDefaultEventParameters(filtered);
                return;
            }
            case 1:
                fetchIntoReference();
                return;
            case 2:
                dispatchCallback();
                return;
            case 3: {
                int code = tp.Z;
                HashMap info = (HashMap) payload;
                ((Co) target).D("onGcacheInfoEvent", info);
                return;
            }
            default: {
                queues.QueueHolder holder = (queues.QueueHolder) target;
                holder.getClass();
                // Only the first array element is used; if it is null the queue is left unchanged.
                Tz first = ((Tz[]) payload)[0];
                if (first != null) {
                    iZ item = fZ.l(first);
                    LL queue;
                    LL queueRef = queue = holder.queue;
                    // The insertion holds the queue's monitor, so other code synchronizing on the
                    // same queue never sees a partial update.
                    synchronized (queue) {
                        queueRef.a.addFirst(item);
                    }
                }
                return;
            }
        }
    }
}
