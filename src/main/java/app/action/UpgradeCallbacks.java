package app.action;

import receivers.TimeoutTimer;

import android.util.Log;

import androidx.preference.Preference;

import com.wellevel.equalizer.ui.fragments.SettingsFragment;
import com.wellevel.equalizer.ui.upgrade.UpgradeActivity;

import java.util.Iterator;
import java.util.concurrent.TimeUnit;

public final class UpgradeCallbacks implements common.OperationBase.Operation, storage.SyncGuard.GuardedWork, providers.LazyDependency.Handler, Preference.OnPreferenceClickListener, billing.AcknowledgeResponseListener {
    public final Object target;

    public UpgradeCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object obj) {
        ((media.Playback.Listener) obj).onTracksChanged(((D0.p0_2) target).i.d);
    }

    @Override
    public void onAcknowledgeResponse(com.android.billingclient.api.a_2 result) {
        int errorCode = UpgradeActivity.ZERO;
        d7.j_2.f(result, "result");
        int code = result.a;
        UpgradeActivity activity = (UpgradeActivity) target;
        if (code == 0) {
            activity.getController().update(true);
        } else {
            activity.getController().update(true);
        }
    }

    @Override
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

    @Override
    public boolean onPreferenceClick(Preference preference) {
        app.settings.AnalyticsLogger.logEvent("limiter_unlock_tapped", null, null, 254);
        int i = UpgradeActivity.ZERO;
        screens.SettingsHost host = (SettingsFragment) this.target;
        host.startActivity(UpgradeActivity.Launcher.createIntent(host.requireContext(), false));
        return true;
    }

    @Override
    public Object execute() {
        scheduling.StartupScheduler holder = (scheduling.StartupScheduler) target;
        Iterator it = holder.eventStore.loadActiveContexts().iterator();
        while (it.hasNext()) {
            holder.scheduler.schedule((delivery.DeliveryContext) it.next(), 1);
        }
        return null;
    }
}
