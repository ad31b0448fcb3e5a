package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * Stores deep-link data together with the time it was recorded.
 */
public final class LinkEventRecorder {

    /** The owning runtime instance. */
    public final MeasurementApp owner;

    /** Creates this internal component bound to the runtime. */
    public LinkEventRecorder(MeasurementApp owner) {
        this.owner = owner;
    }

    /**
     * Builds a link from the path and the bundle's parameters and stores it
     * together with the current time.
     */
    public final void recordDeepLink(String path, Bundle bundle) {
        MeasurementApp ref = this.owner;
        ExecutorHelper executor = ref.executor;
        MeasurementApp.ensureReady(executor);
        executor.checkInitialized();
        // Once shut down, nothing is stored and any earlier link and time stay as they were.
        if (ref.isShutdown()) return;
        String str;
        // An empty bundle produces no link, so the stored link and time are not touched.
        if (bundle.isEmpty()) {
            str = null;
        } else {
            // An empty path becomes "auto". For example, path "" with {a="1"} gives "auto?a=1".
            String linkPath = true == path.isEmpty() ? "auto" : path;
            Uri.Builder builder = new Uri.Builder();
            builder.path(linkPath);
            for (String key : bundle.keySet()) {
                // getString returns null for values that are not strings.
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            str = builder.build().toString();
        }
        if (!TextUtils.isEmpty(str)) {
            PreferenceStore ps = ref.preferenceStore;
            MeasurementApp.ensureSessionReady(ps);
            ps.pendingLink.set(str);
            Clock clock = ref.clock;
            clock.getClass();
            // Time comes from System.currentTimeMillis(). The clock is only null-checked.
            long now = System.currentTimeMillis();
            ps.lastLinkTime.set(now);
        }
    }

    /** Returns whether a link timestamp is currently stored (last link time > 0). */
    public final boolean hasPendingLink() {
        PreferenceStore ps = this.owner.preferenceStore;
        MeasurementApp.ensureSessionReady(ps);
        // A stored time of 0 or less counts as no pending link.
        return ps.lastLinkTime.get() > 0L;
    }

    /** Returns whether a pending link has been available longer than the configured threshold. */
    public final boolean isThrottleExpired() {
        if (!hasPendingLink()) return false;
        MeasurementApp ref = this.owner;
        Clock clock = ref.clock;
        clock.getClass();
        long now = System.currentTimeMillis();
        PreferenceStore ps = ref.preferenceStore;
        MeasurementApp.ensureSessionReady(ps);
        // Both times are in milliseconds and the comparison is strict. For example, stored 1000,
        // now 6001 and a threshold of 5000 gives true, while a threshold of 5001 gives false.
        long elapsed = now - ps.lastLinkTime.get();
        ElseFlags flag = ConfigFlags.throttleIntervalFlag;
        return elapsed > ref.config.getLong((String) null, flag);
    }
}
