/*
 * One runnable that carries many small, unrelated jobs. The run method chooses one by kind and
 * casts target and extra to the types that case expects, so a pair that does not match its kind
 * fails with a ClassCastException. Most measurement cases check the worker thread and readiness
 * before they read app metadata and queue a task on the scheduler. Cases that call a remote
 * service log a RemoteException instead of throwing it.
 */
package app.measurement;

import android.content.ComponentName;
import android.media.metrics.PlaybackErrorEvent;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Oi;
import com.google.android.gms.internal.ads.PG;
import com.google.android.gms.internal.ads.XN;
import com.google.android.gms.internal.ads.gc0;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.ads.vj;
import com.google.android.gms.internal.ads.we;
import com.google.android.gms.internal.ads.xL;
import com.google.android.gms.internal.ads.zC;
import com.google.android.gms.internal.ads.zN;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import adclient.AdFailure;
import adclient.AdRequestInfo;
import adclient.AdRequestParcels;
import adclient.ClientFlags;
import adloader.AdLoaderClient;
import adlog.AdLogger;
import async.PendingContinuation;
import async.TaskDispatcher;

import java.util.concurrent.atomic.AtomicReference;

/** Runnable whose work is picked by {@code kind}; the two objects are the operands of that work. */
public final class DispatchTask3 implements Runnable {
  /**
   * Values 0 to 9 pick a case; any other value goes to the default branch.
   */
  public final int kind;
  public final Object extra;
  public final Object target;

  public DispatchTask3(int kind, Object target, Object extra) {
    this.kind = kind;
    this.extra = extra;
    this.target = target;
  }

  /**
   * The argument order differs from the other constructor: the first object becomes extra, the
   * second becomes target, and amount becomes the kind.
   */
  public DispatchTask3(Object holder, Object value, int amount, boolean flag) {
    this.kind = amount;
    this.extra = holder;
    this.target = value;
  }

  @Override
  public final void run() {
    // These local names do not match the types; each case casts them again.
    Object crewManager = this.target;
    Object measurementApp = this.extra;

    switch (this.kind) {
      case 0:
        // The scheduler comes from the service held in target, and the callback in extra goes into
        // the queued task.
        AppTaskScheduler appTaskScheduler = ((AppMeasurementDynamiteService) crewManager).D.getScheduler();
        appTaskScheduler.checkOnWorker();
        appTaskScheduler.checkReady();
        AppMetadata appMetadata = appTaskScheduler.getAppMetadata(false);
        appTaskScheduler.enqueue(new AppInstanceIdTask(appTaskScheduler, appMetadata, (com.google.android.gms.internal.measurement.c0_2) measurementApp, 1));
        return;

      case 1:
        BaseController monitorHolder = (MeasurementController) measurementApp;
        MeasurementApp presenterCenter = (MeasurementApp) monitorHolder.app;
        SessionState adsManager = presenterCenter.sessionState;
        MeasurementApp.requireInitialized(adsManager);
        // The stored bundle is read here on the calling thread, then passed with the
        // AtomicReference from target into the queued request.
        Bundle bundle = adsManager.storedParams.readBundle();
        AppTaskScheduler presenterCenter1 = ((MeasurementApp) monitorHolder.app).getScheduler();
        presenterCenter1.checkOnWorker();
        presenterCenter1.checkReady();
        AppMetadata appMetadata1 = presenterCenter1.getAppMetadata(false);
        presenterCenter1.enqueue(new TriggerUriRequest(presenterCenter1, (AtomicReference) crewManager, appMetadata1, bundle));
        return;

      case 2:
        BaseController monitorHolder1 = (MeasurementController) crewManager;
        SessionManager session = ((MeasurementApp) monitorHolder1.app).sessionManager;
        MeasurementApp.requireActive(session);
        MeasurementApp measurementApp2 = (MeasurementApp) session.app;
        SessionState adsManager1 = measurementApp2.sessionState;
        MeasurementApp.requireInitialized(adsManager1);
        ConsentType2 consentType = ConsentType2.ANALYTICS_STORAGE;
        Long l = null;
        // Without analytics-storage consent, l stays null, so the callback gets null.
        if (!adsManager1.consent().isAllowed(consentType)) {
          Logger logger = measurementApp2.logger;
          MeasurementApp.requireLogger(logger);
          logger.debug.log("Analytics storage consent denied; will not get session id");
        } else {
          SessionState adsManager2 = measurementApp2.sessionState;
          MeasurementApp.requireInitialized(adsManager2);
          // The clock is touched only so that a null clock throws; the time itself comes from
          // System.currentTimeMillis.
          measurementApp2.clock.getClass();
          // A session id counts only if the session has not expired and the id is nonzero. For
          // example, if get() returns 0, l stays null and callback.I(null) is called.
          if (!adsManager2.isSessionExpired(System.currentTimeMillis())) {
            SessionIdHolder sessionIdHolder = adsManager2.sessionId;
            if (sessionIdHolder.get() != 0) {
              l = Long.valueOf(sessionIdHolder.get());
            }
          }
        }
        MeasurementApp presenterCenter2 = (MeasurementApp) monitorHolder1.app;
        com.google.android.gms.internal.measurement.c0_2 callback = (com.google.android.gms.internal.measurement.c0_2) measurementApp;
        if (l != null) {
          EventDispatcher eventDispatcher = presenterCenter2.eventDispatcher;
          MeasurementApp.requireInitialized(eventDispatcher);
          eventDispatcher.sendLong(callback, l);
        } else {
          // A failure to deliver null is logged, not rethrown.
          try {
            callback.I(null);
          } catch (RemoteException e) {
            Logger logger1 = presenterCenter2.logger;
            MeasurementApp.requireLogger(logger1);
            logger1.error.logWithArg(e, "getSessionId failed with exception");
          }
        }
        return;

      case 3:
        // The disconnect is handled by the scheduler owned by the connection state in target,
        // together with the component name in extra.
        AppTaskScheduler.handleDisconnected(((ConnectionState) crewManager).scheduler, (ComponentName) measurementApp);
        return;

      case 4:
        AdRequestInfo requestInfo = (AdRequestInfo) crewManager;
        AdLoaderClient loaderClient = (AdLoaderClient) measurementApp;
        try {
          loaderClient.service.loadAd(AdRequestParcels.create(loaderClient.context, requestInfo));
        } catch (RemoteException e) {
          AdLogger.error("Failed to load ad.", e);
        }
        return;

      case 5:
        com.google.android.gms.internal.ads.V0_2 source = (com.google.android.gms.internal.ads.V0_2) measurementApp;
        String str = xL.a;
        gc0 controller = source.b;
        ForwardTask task = new ForwardTask(8, (vj) crewManager);
        zC queue = controller.D.Q;
        queue.c(25, task);
        queue.d();
        return;

      case 6:
        Oi holder = (Oi) measurementApp;
        Hp webView = holder.D;
        // If the holder has no web view, nothing is loaded. Otherwise target is loaded as HTML,
        // UTF-8 encoded.
        if (webView != null) {
          webView.loadData((String) crewManager, "text/html", "UTF-8");
        }
        return;

      case 7:
        ((PG) measurementApp).H.d.c.w((AdFailure) crewManager);
        return;

      case 8:
        XN monitor = (XN) crewManager;
        zN tracker = (zN) measurementApp;
        // The call to j() depends on all three checks, but tracker.l below runs on every path,
        // with the value looked up from the client flag store.
        if (!tracker.b.get() && monitor.s() == 0 && monitor.t()) {
          monitor.j();
        }
        we flag = Ee.Y;
        tracker.l((Long) ClientFlags.instance.store.lookup(flag));
        return;

      case 9:
        ((ud0) measurementApp).G.reportPlaybackErrorEvent((PlaybackErrorEvent) crewManager);
        return;

      default:
        ((PendingContinuation) crewManager).resumeDirectly((TaskDispatcher) measurementApp, O6.u_2.a);
        return;
    }
  }
}
