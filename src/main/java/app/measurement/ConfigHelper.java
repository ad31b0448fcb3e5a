/*
 * Answers configuration questions for measurement by reading flag values from ConfigFlags and
 * per-app data from the manager's store and database. The static allowlist check parses a
 * comma-separated flag. The URL builder puts a per-app prefix in front of the measurement URL's
 * authority. The sampling check combines stored config, a dispatcher decision and a hash-based
 * percentage.
 */
package app.measurement;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

public final class ConfigHelper extends ComponentBase {

    /**
     * Returns false when the allowlist flag is null or empty. Otherwise entries are trimmed and
     * compared without regard to case, so the flag " A, b " matches "a" and "B". value must be
     * non-null once the list is non-empty, because equalsIgnoreCase is called on it.
     */
    public static final boolean isInList(String value) {
        String allowlist = (String) ConfigFlags.samplingAllowlist.getValue(null);
        if (TextUtils.isEmpty(allowlist)) {
            return false;
        }

        String[] split = allowlist.split(",");
        ArrayList arrayList = new ArrayList(split.length);
        for (String entry : split) {
            arrayList.add(entry.trim());
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            if (value.equalsIgnoreCase((String) it.next())) {
                return true;
            }
        }
        return false;
    }

    public final String buildUrlForAppId(String appId) {
        AppDataStore store = manager.store;
        AppMeasurementManager.requireNonNull(store);
        
        String fieldValue = store.getPrefix(appId);

        // Without a prefix the flag URL is returned unchanged. With prefix "eu", an authority
        // "svc" becomes "eu.svc", and scheme, path and query are kept.
        if (!TextUtils.isEmpty(fieldValue)) {
            // Prefix the authority of the measurement URL with the app's value
            Uri parse = Uri.parse((String) ConfigFlags.measurementUrl.getValue(null));
            Uri.Builder buildUpon = parse.buildUpon();
            String authority = parse.getAuthority();
            StringBuilder sb = new StringBuilder();
            sb.append(fieldValue);
            sb.append(".");
            sb.append(authority);
            buildUpon.authority(sb.toString());
            return buildUpon.build().toString();
        }
        return (String) ConfigFlags.measurementUrl.getValue(null);
    }

    /**
     * Checks run in order and the first success wins. A missing stored config or app record gives
     * false. Then config.L() with z().s() at 100 gives true, then the dispatcher's own decision
     * for the instance id, and last the key hash.
     */
    public final boolean isEligibleForSampling(String appId, String sampleKey) {
        AppMeasurementManager measurementManager = manager;
        AppDataStore store = measurementManager.store;
        AppMeasurementManager.requireNonNull(store);
        
        com.google.android.gms.internal.measurement.z1_2 config = store.getConfig(appId);
        if (config == null) {
            return false;
        }

        EventDatabase database = measurementManager.database;
        AppMeasurementManager.requireNonNull(database);
        AppRecord appRecord = database.getAppRecord(appId);
        if (appRecord == null) {
            return false;
        }

        if (config.L()) {
            if (config.z().s() == 100) {
                return true;
            }
        }

        EventDispatcher eventDispatcher = ((MeasurementApp) this.app).runner;
        MeasurementApp.checkReady(eventDispatcher);
        if (eventDispatcher.shouldSample(appId, appRecord.getInstanceId())) {
            return true;
        }

        // Sample by the key's hash against the configured percentage
        if (!TextUtils.isEmpty(sampleKey)) {
            // hashCode() % 100 lies in -99..99 and abs maps it to 0..99. A key hashing to -150
            // gives 50 and passes only when z().s() exceeds 50; an empty key never passes here.
            if (Math.abs(sampleKey.hashCode() % 100) < config.z().s()) {
                return true;
            }
        }

        return false;
    }

    public ConfigHelper(AppMeasurementManager manager) {
        super(manager);
    }
}
