/*
 * Runs one of three deferred actions, chosen by kind and applied to target, whose type must match
 * that kind. Kind 0 queues a connection reset for a measurement consent runner on the app's
 * worker. Kind 1 tears down an ad view's remote manager. Any other kind hands a web view client to
 * its own executor for installation. Kind 0 and the other-kind path both work by queuing a
 * TaskRunner2 whose kind (0 and 9) must keep matching the branch in that class.
 */
package app.measurement;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Al;

import adclient.AdViewClient;
import adclient.RemoteAdManager;
import adlog.ErrorLogger;
import adview.AdContainerView;
import webview.DelegatingWebViewClient;

public final class AdLifecycleTask implements Runnable {
    public final int kind;
    public final Object target;

    public AdLifecycleTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ConsentRunner consentRunner = ((MeasurementConnection) this.target).service.consentRunner;
            ExecutorHelper executorHelper = ((MeasurementApp) consentRunner.app).worker;
            // The worker is checked before posting. The posted TaskRunner2 of kind 0 casts its
            // target to ConditionalPropertyOwner and calls resetConnection, so the runner must be
            // of that type at run time.
            MeasurementApp.checkWorker(executorHelper);
            executorHelper.post(new TaskRunner2(0, consentRunner));
        } else if (i == 1) {
            AdContainerView adView = (AdContainerView) this.target;
            try {
                AdViewClient client = adView.client;
                try {
                    RemoteAdManager adManager = client.adManager;
                    if (adManager != null) {
                        adManager.destroy();
                    }
                } catch (RemoteException e) {
                    ErrorLogger.logError("#007 Could not call remote method.", e);
                }
            } catch (IllegalStateException e2) {
                Al.c(adView.getContext()).a("BaseAdView.destroy", e2);
            }
        } else {
            DelegatingWebViewClient client = (DelegatingWebViewClient) this.target;
            client.executor.execute(new TaskRunner2(9, client));
        }
    }

}
