/*
 * Runs one of three deferred tasks chosen by an action code: sending a batch's upload status to
 * the measurement service, setting event_state on buffered offline pings for a query and passing
 * the database on, or posting a config bridge and loading a consent form. Any code other than 0
 * and 1 takes the form branch, so target, argument and extra must match the types that branch
 * casts to.
 */
package app.measurement;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.TD;
import com.google.android.gms.internal.consent_sdk.J4_2;
import com.google.android.gms.internal.consent_sdk.M_2;
import com.google.android.gms.internal.consent_sdk.Q4_2;
import com.google.android.gms.internal.consent_sdk.b_2;
import com.google.android.gms.internal.consent_sdk.k;
import com.google.android.gms.internal.consent_sdk.o_2;
import com.google.android.gms.internal.consent_sdk.r_2;
import com.google.android.gms.internal.consent_sdk.s_2;

import app.action.UpgradeConfigBridge;
import app.events.ConsentEventSender;
import app.inject.ValueProvider;

public final class BatchTaskRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * The action code comes last in the parameter list, unlike the field order.
     */
    public BatchTaskRunnable(Object target, Object argument, Object extra, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    // The action value selects which of the tasks below runs.
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                final AppMetadata appMetadata = (AppMetadata) this.argument;
                final BatchRecord batchRecord = (BatchRecord) this.extra;
                AppTaskScheduler appTaskScheduler = (AppTaskScheduler) this.target;
                MeasurementServiceInterface measurementServiceInterface = appTaskScheduler.service;
                MeasurementApp measurementApp = (MeasurementApp) appTaskScheduler.app;
                // With no connected service, the status update is dropped and only a warning is
                // logged.
                if (measurementServiceInterface == null) {
                    Logger logger = measurementApp.logger;
                    MeasurementApp.initLogger(logger);
                    logger.sink.warn("[sgtm] Discarding data. Failed to update batch upload status.");
                    return;
                }
                try {
                    // finishCall() is reached only when the remote update returns without
                    // throwing.
                    measurementServiceInterface.updateBatchStatus(appMetadata, batchRecord);
                    appTaskScheduler.finishCall();
                    return;
                } catch (RemoteException e) {
                    Logger errorLogger = measurementApp.logger;
                    MeasurementApp.initLogger(errorLogger);
                    Long rowId = batchRecord.rowId;
                    // The failure log carries the batch's rowId; the status update is not retried
                    // here.
                    errorLogger.sink.errorWithId(rowId, e, "[sgtm] Failed to update batch upload status, rowId, exception");
                    return;
                }
            case 1:
                SQLiteDatabase database = (SQLiteDatabase) this.target;
                String queryId = (String) this.argument;
                final ConsentEventSender consentEventSender = (ConsentEventSender) this.extra;
                ContentValues values = new ContentValues();
                values.put("event_state", (Integer) 1);
                // Every row whose gws_query_id equals the argument gets event_state 1; a query id
                // that matches no rows changes nothing, and TD.j still runs.
                database.update("offline_buffered_pings", values, "gws_query_id = ?", new String[]{queryId});
                TD.j(database, consentEventSender);
                return;
            default:
                final UpgradeConfigBridge upgradeConfigBridge = (UpgradeConfigBridge) this.argument;
                Q4_2 manager = (Q4_2) this.target;
                // The bridge is posted to the manager's b before the form check, so it is posted
                // even when no form gets loaded.
                manager.b.post(new J4_2(upgradeConfigBridge));
                final b_2 request = (b_2) this.extra;
                // A form is loaded only when the request's b differs from 2.
                if (request.b != 2) {
                    final r_2 formLoader = manager.e;
                    s_2 resources = (s_2) formLoader.b.get();
                    // Without form resources, the load is abandoned with an error log and nothing
                    // is posted.
                    if (resources == null) {
                        Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                        return;
                    }
                    o_2 form = (o_2) ((ValueProvider) ((k) formLoader.a.b()).a(resources).b().D).b();
                    // The form's m flag is set before the form is posted to M_2.a as
                    // IndexedRunnable action 5 together with the loader.
                    form.m = true;
                    M_2.a.post(new IndexedRunnable(5, formLoader, form));
                    return;
                }
                return;
        }
    }
}
