/*
 * Runs one of two jobs chosen by kind. Kind 0 appends a Runnable to the manager's deferred list,
 * creating the list on first use, and then flushes the list. Any other kind binds a custom tabs
 * service connection at most once, using the given context.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.af;
import com.google.android.gms.internal.ads.tC;

import ads.AdsGlobals;
import browser.BrowserPackages;

import java.util.ArrayList;

/**
 * Runnable whose work is selected by {@code kind}.
 */
public final class DeferredTask implements Runnable {

    /* Owner whose state is mutated by the task. */
    public final Object owner;
    /* Task-specific argument. */
    public final Object arg;
    /* Discriminates the task behavior. */
    public final int kind;

    /** Creates a task for the specified work kind. */
    public DeferredTask(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override public final void run() {
        Object obj = owner;
        Object p1 = arg;
        switch (kind) {
            case 0:
                AppMeasurementManager rc = (AppMeasurementManager) obj;
                // Both checks run before the deferred list is read or changed.
                rc.ensureInitialized();
                rc.getExecutor().ensureThread();
                if (rc.deferredTasks == null) {
                    rc.deferredTasks = new ArrayList<>();
                }
                rc.deferredTasks.add((Runnable) p1);
                // A flush follows every add, so the task just added may run during this call.
                rc.flushDeferredTasks();
                return;
            default:
                tC cp = (tC) obj;
                cp.getClass();
                af sc = AdsGlobals.adsComponents.serviceConnector;
                Context ctx = (Context) p1;
                // Only the first run binds to the custom tabs service.
                if (!sc.E.getAndSet(true)) {
                    sc.F = ctx;
                    sc.G = cp.E;
                    // A bind is attempted only while sc.I is null.
                    if (sc.I == null) {
                        String pkg = BrowserPackages.findCustomTabsPackage(ctx);
                        // Binding is skipped when no package is found or when the package found is
                        // this app's own.
                        if (pkg != null && !pkg.equals(ctx.getPackageName())) {
                            // The application context is stored instead of the caller's context.
                            sc.D = ctx.getApplicationContext();
                            Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
                            if (!TextUtils.isEmpty(pkg)) {
                                intent.setPackage(pkg);
                            }
                            // The result of bindService is not checked, so once the flag is set,
                            // later runs skip binding even if this bind failed.
                            ctx.bindService(intent, sc, 33);
                        }
                    }
                }
                return;
        }
    }
}
