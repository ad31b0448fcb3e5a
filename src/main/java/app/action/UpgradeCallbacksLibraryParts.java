// Library internals (R8 merged them into UpgradeCallbacks); kept out of the build.
package app.action;

import receivers.TimeoutTimer;

import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

/**
 * The library parts of UpgradeCallbacks: Crashlytics' deferred analytics connector and the
 * transport scheduler's startup task. They have no public equivalent and were removed from
 * UpgradeCallbacks.
 */
final class UpgradeCallbacksLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void onAvailable(providers.DependencyProvider provider) {
        crashreport.AnalyticsHolder holder = (crashreport.AnalyticsHolder) target;
        holder.getClass();
        Q5.f_2 logger = Q5.f_2.a;
        logger.b("AnalyticsConnector now available.");
        linkage.EventConnector analyticsConnector = (linkage.EventConnector) provider.get();
        eventlog.OriginEventLogger callback = new eventlog.OriginEventLogger(analyticsConnector);
        app.bridge.AppBridge bridge = new app.bridge.AppBridge();
        v4.Connector connector = analyticsConnector.register("clx", bridge);
        if (connector == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            connector = analyticsConnector.register("crash", bridge);
            if (connector != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        if (connector != null) {
            logger.b("Registered Firebase Analytics listener.");
            dispatch.Dispatcher sink = new dispatch.Dispatcher();
            TimeoutTimer timer = new TimeoutTimer(callback, TimeUnit.MILLISECONDS);
            synchronized (holder) {
                // Hand listeners collected while deferred over to the new sink.
                Iterator it = holder.pendingListeners.iterator();
                while (it.hasNext()) {
                    sink.registerListener((sinks.AnalyticsListener) it.next());
                }
                bridge.eventSink = sink;
                bridge.eventReceiver = timer;
                holder.sink = sink;
                holder.eventReceiver = timer;
            }
            return;
        }
        logger.d("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }

    public Object execute() {
        scheduling.StartupScheduler holder = (scheduling.StartupScheduler) target;
        Iterator it = holder.eventStore.loadActiveContexts().iterator();
        while (it.hasNext()) {
            holder.scheduler.schedule((delivery.DeliveryContext) it.next(), 1);
        }
        return null;
    }
}
