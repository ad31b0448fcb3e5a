/*
 * Runnable that either brings up the upload controller or makes one call on another object,
 * depending on kind. Kind 0 runs on the worker thread. It creates the database, upload state,
 * backup/restore model, session manager and upload scheduler in turn and stores each on the
 * manager. It then marks the manager initialized, prunes stale data and old trigger URIs, ensures
 * a session id exists and starts processing. Every other kind casts target to its own type and
 * makes a single call, so target must match kind.
 */
package app.measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.Hb;
import com.google.android.gms.internal.ads.Ir;
import com.google.android.gms.internal.ads.Lo;
import com.google.android.gms.internal.ads.SC;
import com.google.android.gms.internal.ads.to;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class UploadControllerTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind 0 with the manager as target.
     */
    public UploadControllerTask(AppMeasurementManager appMeasurementManager, ContextConsumer contextConsumer) {
        this.kind = 0;
        this.target = appMeasurementManager;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppMeasurementManager appMeasurementManager = (AppMeasurementManager) this.target;
                appMeasurementManager.getScheduler().checkOnWorkerThread();
                // Each component's initialize() runs before the component is stored on the
                // manager, and the components are built in this order.
                appMeasurementManager.versionChecker = new PlayStoreVersionChecker(appMeasurementManager);
                EventDatabase eventDatabase = new EventDatabase(appMeasurementManager);
                eventDatabase.initialize();
                appMeasurementManager.database = eventDatabase;
                AppConfig appConfig = appMeasurementManager.getConfig();
                ConfigStore configStore = appMeasurementManager.configStore;
                // The config store must already exist on the manager before it is attached to the
                // config.
                util.Checks.checkNotNull(configStore);
                appConfig.configStore = configStore;
                UploadState uploadState = new UploadState(appMeasurementManager);
                uploadState.initialize();
                appMeasurementManager.uploadState = uploadState;
                BackupRestoreViewModel backupRestoreViewModel = new BackupRestoreViewModel(appMeasurementManager);
                backupRestoreViewModel.initialize();
                appMeasurementManager.backupRestoreViewModel = backupRestoreViewModel;
                SessionManager sessionManager = new SessionManager(appMeasurementManager);
                sessionManager.initialize();
                appMeasurementManager.sessionManager = sessionManager;
                UploadScheduler uploadScheduler = new UploadScheduler(appMeasurementManager);
                uploadScheduler.initialize();
                appMeasurementManager.uploadScheduler = uploadScheduler;
                appMeasurementManager.networkChecker = new NetworkChecker(appMeasurementManager);
                // A count mismatch is only logged. Initialization still completes, and the
                // initialized flag is set below regardless.
                if (appMeasurementManager.initializedComponents != appMeasurementManager.registeredComponents) {
                    appMeasurementManager.getLogger().error.logWithTwoArgs(appMeasurementManager.initializedComponents, appMeasurementManager.registeredComponents, "Not all upload components initialized");
                }
                // The flag is set before the cleanup steps, so those steps run with the controller
                // already marked initialized.
                appMeasurementManager.initialized.set(true);
                appMeasurementManager.getLogger().verbose.log("UploadController is now fully initialized");
                appMeasurementManager.getScheduler().checkOnWorkerThread();
                EventDatabase eventDatabase2 = appMeasurementManager.database;
                AppMeasurementManager.requireComponentInitialized(eventDatabase2);
                eventDatabase2.deleteStaleData();
                EventDatabase eventDatabase3 = appMeasurementManager.database;
                AppMeasurementManager.requireComponentInitialized(eventDatabase3);
                eventDatabase3.checkOnWorkerThread();
                eventDatabase3.checkInitialized();
                // Trigger URI pruning is skipped when the database is unavailable or the
                // configured max age is 0.
                if (eventDatabase3.isDatabaseAvailable() && ((Long) ConfigFlags.triggerUriMaxAge.getValue(null)).longValue() != 0) {
                    SQLiteDatabase database = eventDatabase3.getDatabase();
                    AppRuntime appRuntime = (AppRuntime) eventDatabase3.runtime;
                    appRuntime.clock.getClass();
                    // Rows are deleted when their timestamp lies further than the max age from now
                    // in either direction. With a max age of 86400000 ms and now at 1000000000, a
                    // row at 900000000 differs by 100000000 and is deleted. A row at 950000000
                    // differs by 50000000 and is kept.
                    int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(ConfigFlags.triggerUriMaxAge.getValue(null))});
                    if (delete > 0) {
                        Logger logger = appRuntime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.verbose.logWithArg(Integer.valueOf(delete), "Deleted stale trigger uris. rowsDeleted");
                    }
                }
                // A session id of 0 is replaced by the current time in milliseconds; any nonzero
                // id is kept as it is.
                if (appMeasurementManager.uploadState.sessionId.get() == 0) {
                    SessionIdHolder sessionIdHolder = appMeasurementManager.uploadState.sessionId;
                    ((time.ClockSource) appMeasurementManager.getClock()).getClass();
                    sessionIdHolder.set(System.currentTimeMillis());
                }
                // Processing starts only after every component is in place and the cleanup above
                // has run.
                appMeasurementManager.startProcessing();
                return;
            case 1:
                ((com.google.android.gms.internal.ads.j0_2) this.target).h.a();
                return;
            case 2:
                ((Hb) this.target).d(3);
                return;
            case 3:
                to callbacks = ((Lo) this.target).J;
                if (callbacks != null) {
                    callbacks.i();
                    return;
                }
                return;
            case 4:
                Ir ir = (Ir) this.target;
                ir.getClass();
                adsruntime.AdsGlobals adsGlobals = adsruntime.AdsGlobals.INSTANCE;
                // When the flag is set, this waits for the settings to load and reads the value
                // under the settings lock. If the validator rejects the value for this context and
                // version, both the flag and the value are reset.
                if (adsGlobals.store.getSettings().isFlagSet()) {
                    adssettings.AdSettings settings = adsGlobals.store.getSettings();
                    settings.awaitLoaded();
                    String value;
                    synchronized (settings.lock) {
                        value = settings.value;
                    }
                    Context context = ir.D;
                    if (!adsGlobals.validator.isValid(context, value, ir.E.version)) {
                        adsGlobals.store.getSettings().setFlag(false);
                        adsGlobals.store.getSettings().setValue("");
                    }
                    return;
                }
                return;
            case 5:
                ((SC) this.target).a();
                return;
            case 6:
                com.google.android.gms.internal.consent_sdk.x_2 consentClient = (com.google.android.gms.internal.consent_sdk.x_2) this.target;
                consentClient.getClass();
                // The work is not done on this thread; it is posted to the client's executor as a
                // kind-1 ServiceAction.
                consentClient.d.execute(new ServiceAction(1, consentClient));
                return;
            default:
                ((BaseTransientBottomBar) this.target).c();
                return;
        }
    }

    /**
     * General constructor used for every kind other than the fixed-kind constructor above.
     */
    public UploadControllerTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
