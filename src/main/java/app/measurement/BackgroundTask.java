/*
 * Runs one of four jobs chosen by kind, casting owner and value to the types that job expects.
 * Kind 0 deletes every row for an app id across thirteen analytics tables, then stores the
 * metadata when measurement is enabled. Kind 1 saves incoming DMA consent settings only if their
 * precedence may override the stored ones, then schedules follow-up work. Kind 2 writes a
 * length-prefixed byte array to a pipe stream, and any other kind reports a fixed billing result
 * to a listener. The three fields are set once, so running the same task twice repeats its job.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.ParcelFileDescriptor;

import ads.AdsGlobals;
import billing.BillingConnection;
import billing.BillingListener;
import errors.ErrorLogger;
import streams.StreamUtils;
import validation.Validator;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class BackgroundTask implements Runnable {

    /* Owner of the task. */
    public final Object owner;
    /* Task-specific payload. */
    public final Object value;
    /* Discriminates the work performed by run(). */
    public final int kind;

    /** Creates a task for the requested work kind. */
    public BackgroundTask(int kind, Object owner, Object value) {
        // Both constructors store the same three fields, but they take their arguments in
        // different orders, so callers must match the order of the constructor they use.
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    /** Creates a task for the requested work kind. */
    public BackgroundTask(Object value, Object owner, int kind, boolean isFlush) {
        this.kind = kind;
        this.value = value;
        this.owner = owner;
    }

    @Override public final void run() {
        Object obj = owner;
        Object p1 = value;
        // Each case casts owner and value differently, so passing objects that do not fit the kind
        // fails with a ClassCastException.
        switch (kind) {
            case 0:
                ServiceHolder rh = (ServiceHolder) obj;
                rh.manager.ensureInitialized();
                // When pending tasks exist, they are copied into a new activeTasks list that
                // replaces any earlier one, and the pending list itself is left as it is.
                if (rh.manager.pendingTasks != null) {
                    rh.manager.activeTasks = new ArrayList<>();
                    rh.manager.activeTasks.addAll(rh.manager.pendingTasks);
                }
                EventDatabase db = rh.manager.eventDatabase;
                AppMeasurementManager.resetDatabase(db);
                MeasurementApp app = (MeasurementApp) db.measurementApp;
                String appId = ((AppMetadata) p1).appId;
                String[] args = new String[]{appId};
                // The app id must pass both validators, and the database checks must pass, before
                // any table is opened.
                Validator.requireNonEmpty(appId);
                Validator.requireValid(appId);
                db.checkInitialized();
                db.checkOpen();
                try {
                    SQLiteDatabase dbRef = db.openDatabase();
                    // The delete counts from all tables are summed, for example 1 apps row plus 40
                    // events plus 5 queue rows gives 46 records. No transaction wraps these calls,
                    // so an SQLiteException skips the later deletes but keeps the earlier ones.
                    int purged = dbRef.delete("apps", "app_id=?", args)
                            + dbRef.delete("events", "app_id=?", args)
                            + dbRef.delete("events_snapshot", "app_id=?", args)
                            + dbRef.delete("user_attributes", "app_id=?", args)
                            + dbRef.delete("conditional_properties", "app_id=?", args)
                            + dbRef.delete("raw_events", "app_id=?", args)
                            + dbRef.delete("raw_events_metadata", "app_id=?", args)
                            + dbRef.delete("queue", "app_id=?", args)
                            + dbRef.delete("audience_filter_values", "app_id=?", args)
                            + dbRef.delete("main_event_params", "app_id=?", args)
                            + dbRef.delete("default_event_params", "app_id=?", args)
                            + dbRef.delete("trigger_uris", "app_id=?", args)
                            + dbRef.delete("upload_queue", "app_id=?", args);
                    // Nothing is logged when no rows matched, so resetting an unknown app id is
                    // silent.
                    if (purged > 0) {
                        Logger log = app.logger;
                        MeasurementApp.ensureReady(log);
                        log.infoLogger.logWithValues(appId, purged, "Reset analytics data. app, records");
                    }
                } catch (SQLiteException e) {
                    Logger log = app.logger;
                    MeasurementApp.ensureReady(log);
                    AppIdentity id = Logger.identityFor(appId);
                    log.errorLogger.logWithValues(
                            id, e, "Error resetting analytics data. appId, error");
                }
                // This runs after both the success path and the catch, so the metadata is stored
                // even when the purge failed, as long as measurement is enabled.
                if (((AppMetadata) p1).measurementEnabled) {
                    rh.manager.storeMetadata((AppMetadata) p1);
                }
                return;
            case 1:
                BaseController bc = (ConsentController) obj;
                MeasurementApp rt = (MeasurementApp) bc.measurementApp;
                PreferenceStore ts = rt.preferenceStore;
                MeasurementApp.ensureSessionReady(ts);
                ts.checkInitialized();
                ts.checkInitialized();
                // A null is passed to parse when no consent has been saved yet.
                String json = ts.getPreferences().getString("dma_consent_settings", null);
                ConsentSettings existing = ConsentSettings.parse(json);
                ConsentSettings incoming = (ConsentSettings) p1;
                int currentPrec = existing.precedence;
                int newPrec = incoming.precedence;
                // The new precedence is the first argument and the stored one the second, and
                // swapping them would invert the decision.
                boolean canOverride = ConsentPrecedence.canOverride(newPrec, currentPrec);
                Logger log = rt.logger;
                if (canOverride) {
                    SharedPreferences.Editor editor = ts.getPreferences().edit();
                    editor.putString("dma_consent_settings", incoming.encoded);
                    // apply() writes to disk asynchronously, but later reads through the same
                    // preferences see the new value at once.
                    editor.apply();
                    MeasurementApp.ensureReady(log);
                    log.infoLogger.logWithValue(incoming, "Setting DMA consent(FE)");
                    MeasurementApp current = (MeasurementApp) bc.measurementApp;
                    // With remote enabled, a kind 0 SchedulerTask is always submitted. Otherwise a
                    // kind 2 task carrying fresh metadata is submitted only when the service is
                    // available, and if it is not, nothing is scheduled.
                    if (current.getTaskScheduler().isRemoteEnabled()) {
                        AppTaskScheduler scheduler = current.getTaskScheduler();
                        scheduler.checkInitialized();
                        scheduler.checkOpen();
                        scheduler.submit(new SchedulerTask(0, scheduler));
                    } else {
                        AppTaskScheduler scheduler = current.getTaskScheduler();
                        scheduler.checkInitialized();
                        scheduler.checkOpen();
                        if (scheduler.isServiceAvailable()) {
                            AppMetadata metadata = scheduler.buildMetadata(false);
                            scheduler.submit(new ScheduledMetadataTask(2, scheduler, metadata));
                        }
                    }
                } else {
                    // Rejected settings are not stored, and only the proposed precedence is
                    // logged.
                    MeasurementApp.ensureReady(log);
                    log.warningLogger.logWithValue(
                            newPrec, "Lower precedence consent source ignored, proposed source");
                }
                return;
            case 2:
                // Here owner carries the bytes and value carries the stream, the reverse of the
                // other cases.
                byte[] data = (byte[]) obj;
                ParcelFileDescriptor.AutoCloseOutputStream out = (ParcelFileDescriptor.AutoCloseOutputStream) p1;
                DataOutputStream dos = null;
                try {
                    dos = new DataOutputStream(out);
                    // A 4-byte big-endian length comes before the payload, so 10 bytes become 14
                    // on the pipe and the reader can call readInt and then readFully.
                    dos.writeInt(data.length);
                    dos.write(data);
                } catch (IOException e) {
                    // The I/O error is logged and reported but not rethrown, and the finally block
                    // still runs.
                    ErrorLogger.logError("Error transporting the ad response", e);
                    AdsGlobals.adsComponents.reporter.report(
                            "LargeParcelTeleporter.pipeData.1", e);
                } finally {
                    // The wrapper is closed when it exists, otherwise the raw stream is closed, so
                    // the pipe is closed on every path.
                    if (dos == null) {
                        StreamUtils.closeQuietly(out);
                    } else {
                        StreamUtils.closeQuietly(dos);
                    }
                }
                return;
            default:
                // This branch handles every kind other than 0 to 2; value is the billing
                // connection and owner is the listener.
                BillingConnection client = (BillingConnection) p1;
                // getClass() throws a NullPointerException on a null client before anything is
                // reported.
                client.getClass();
                com.android.billingclient.api.a_2 res = com.android.billingclient.api.b_2.l;
                // The same result object goes to the connection and then to the listener, so both
                // see the same outcome.
                client.reportResult(24, 9, res);
                com.google.android.gms.internal.play_billing.P ignored =
                        com.google.android.gms.internal.play_billing.T_2.E;
                ((BillingListener) obj).onResult(res,
                        com.google.android.gms.internal.play_billing.m0_2.H);
                return;
        }
    }
}
