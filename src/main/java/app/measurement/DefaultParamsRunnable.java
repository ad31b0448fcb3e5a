/*
 * Runs one of two deferred jobs, chosen by the constructor used. Mode 0 saves or clears an app's
 * default event parameters in the event database, then may backfill them onto events stored since
 * a timestamp. Mode 1 passes a context, a string and objects from its other constructor to a load
 * call, and reports any IllegalStateException. The four shared fields hold different types per
 * mode, so each branch of run casts them back to what its constructor stored.
 */
package app.measurement;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.internal.ads.Al;
import com.google.android.gms.internal.ads.Ji;
import M3.f_2;
import Y3.b_2;

public final class DefaultParamsRunnable implements Runnable {
    /**
     * 0 comes from the first constructor and 1 from the second; run treats any value other than 0
     * like 1.
     */
    public final int mode;
    /**
     * Holds a ServiceHolder in mode 0 and a Context in mode 1.
     */
    public final Object target;
    /**
     * Holds the Bundle of default parameters in mode 0 and an f_2 in mode 1.
     */
    public final Object extras;
    public final String appId;
    /**
     * Holds AppMetadata in mode 0, whose configTimestamp bounds the backfill, and a b_2 in mode 1.
     */
    public final Object param;

    public DefaultParamsRunnable(ServiceHolder serviceHolder, Bundle bundle, String appId, AppMetadata param) {
        this.mode = 0;
        this.target = serviceHolder;
        this.extras = bundle;
        this.appId = appId;
        this.param = param;
    }

    public DefaultParamsRunnable(Context context, String str, f_2 adRequest, b_2 adLoadCallback) {
        mode = 1;
        target = context;
        appId = str;
        extras = adRequest;
        param = adLoadCallback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
            {
                ServiceHolder serviceHolder = (ServiceHolder) this.target;
                EventDatabase eventDatabase;
                AppMeasurementManager appMeasurementManager = serviceHolder.manager;
                // Both flags are read once, before any database work. backfillWithTimestamp later
                // decides whether backfillDefaultParams receives the timestamp.
                boolean clearWhenEmpty = appMeasurementManager.getConfig().isEnabled(null, ConfigFlags.clearEmptyDefaultParams);
                boolean backfillWithTimestamp = appMeasurementManager.getConfig().isEnabled(null, ConfigFlags.backfillWithTimestamp);
                Bundle bundle = (Bundle) this.extras;
                // An empty bundle deletes the app's stored row only when clearWhenEmpty is set,
                // and the return then skips storing and backfill. With the flag off, an empty
                // bundle is encoded and stored like any other.
                if (bundle.isEmpty() && clearWhenEmpty) {
                    eventDatabase = appMeasurementManager.database;
                    AppMeasurementManager.ensureInitialized(eventDatabase);
                    eventDatabase.checkOnWorkerThread();
                    eventDatabase.checkInitialized();
                    try {
                        eventDatabase.openDatabase().execSQL("delete from default_event_params where app_id=?", new String[]{this.appId});
                        return;
                    } catch (SQLiteException e) {
                        Logger logger = ((MeasurementApp) eventDatabase.app).logger;
                        MeasurementApp.ensureInitialized(logger);
                        logger.error.log(e, "Error clearing default event params");
                        return;
                    }
                }
                eventDatabase = appMeasurementManager.database;
                AppMeasurementManager.ensureInitialized(eventDatabase);
                eventDatabase.checkOnWorkerThread();
                eventDatabase.checkInitialized();
                // Wraps the bundle as an event named "dep", so the codec can encode it into the
                // bytes kept in the parameters column.
                EventParams eventParams = new EventParams((MeasurementApp) eventDatabase.app, "", this.appId, "dep", 0, 0, bundle);
                EventParamsCodec eventParamsCodec = eventDatabase.owner.codec;
                AppMeasurementManager.ensureInitialized(eventParamsCodec);
                byte[] parameters = eventParamsCodec.encode(eventParams).toByteArray();
                MeasurementApp measurementApp = (MeasurementApp) eventDatabase.app;
                Logger logger = measurementApp.logger;
                MeasurementApp.ensureInitialized(logger);
                logger.verbose.log(this.appId, Integer.valueOf(parameters.length), "Saving default event parameters, appId, data size");
                ContentValues contentValues = new ContentValues();
                contentValues.put("app_id", this.appId);
                contentValues.put("parameters", parameters);
                try {
                    // Conflict mode 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that breaks a
                    // unique constraint replaces the old one instead of being rejected. A result
                    // of -1 means the row was not written, even though nothing was thrown.
                    if (eventDatabase.openDatabase().insertWithOnConflict("default_event_params", null, contentValues, 5) == -1) {
                        MeasurementApp.ensureInitialized(logger);
                        logger.error.log(Logger.wrapAppId(this.appId), "Failed to insert default event parameters (got -1). appId");
                    }
                } catch (SQLiteException e) {
                    MeasurementApp.ensureInitialized(logger);
                    logger.error.log(Logger.wrapAppId(this.appId), e, "Error storing default event parameters. appId");
                }
                eventDatabase = appMeasurementManager.database;
                AppMeasurementManager.ensureInitialized(eventDatabase);
                long appInstallTime = ((AppMetadata) this.param).configTimestamp;
                measurementApp = (MeasurementApp) eventDatabase.app;
                // Without the flag, only backfill within 15 seconds of the timestamp
                if (!measurementApp.config.isEnabled(null, ConfigFlags.backfillWithTimestamp)
                        && System.currentTimeMillis() > 15000 + appInstallTime) {
                    return;
                }
                long count;
                try {
                    // '!' escapes the underscore, so this counts events since the timestamp whose
                    // names do not start with '_'. Any such event ends the job with no backfill.
                    if (eventDatabase.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name not like '!_%' escape '!' limit 1;", new String[]{this.appId, String.valueOf(appInstallTime)}, 0) > 0) {
                        return;
                    }
                    // Backfill goes ahead only if events whose names start with '_' were stored at
                    // or after the timestamp.
                    count = eventDatabase.queryLong("select count(*) from raw_events where app_id=? and timestamp >= ? and name like '!_%' escape '!' limit 1;", new String[]{this.appId, String.valueOf(appInstallTime)}, 0);
                } catch (SQLiteException e) {
                    Logger appLogger = measurementApp.logger;
                    MeasurementApp.ensureInitialized(appLogger);
                    appLogger.error.log(e, "Error checking backfill conditions");
                    return;
                }
                if (count > 0) {
                    // With the flag set, the timestamp goes to backfillDefaultParams; without it,
                    // null is passed in its place.
                    if (backfillWithTimestamp) {
                        eventDatabase = appMeasurementManager.database;
                        AppMeasurementManager.ensureInitialized(eventDatabase);
                        eventDatabase.backfillDefaultParams(this.appId, appInstallTime, null, bundle);
                    } else {
                        eventDatabase = appMeasurementManager.database;
                        AppMeasurementManager.ensureInitialized(eventDatabase);
                        eventDatabase.backfillDefaultParams(this.appId, null, null, bundle);
                    }
                }
                return;
            }
            default:
                // In mode 1, an IllegalStateException is handed to Al.c(context).a with the label
                // "InterstitialAd.load" instead of escaping run.
                Context context = (Context) this.target;
                String str = this.appId;
                try {
                    new Ji(context, str).f(((f_2) this.extras).a, (b_2) this.param);
                    return;
                } catch (IllegalStateException e) {
                    Al.c(context).a("InterstitialAd.load", e);
                    return;
                }
        }
    }
}
