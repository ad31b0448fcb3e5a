/*
 * Runs one of three deferred jobs, picked by kind, with payload and extra as its arguments. Kind 0
 * flushes a manager and stores app metadata. Kind 1 checks access and either requests it or runs
 * an AccessTask. Any other kind sends an onVideoEvent message with a JSON object. Each case casts
 * the arguments to the types it needs, so mismatched arguments throw ClassCastException when run.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.Un;
import com.google.android.gms.internal.ads.cy;
import com.google.android.gms.internal.ads.uX;

import org.json.JSONObject;

import access.AccessChecker;
import access.AccessRequest;
import access.AccessTask;
import core.ServiceRegistry;

public final class DispatchRunnable2 implements Runnable
{
    public final int kind;
    public final Object payload;
    public final Object extra;

    public DispatchRunnable2(int kind, Object payload, Object extra)
    {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run()
    {
        Object target = payload;
        Object arg = extra;
        switch (kind)
        {
            case 0:
            {
                final ServiceHolder holder = (ServiceHolder) target;
                final AppMeasurementManager manager = holder.manager;
                manager.flush();
                // Unlike kind 0 of DeferredAction, this stores through storeAppMetadata rather
                // than storeAppMetadataNow.
                manager.storeAppMetadata((AppMetadata) arg);
                return;
            }

            case 1:
            {
                final AccessRequest request = (AccessRequest) target;
                final ServiceRegistry registry = ServiceRegistry.INSTANCE;
                final AccessChecker checker = registry.accessChecker;
                final Context context = request.context;
                // When access is not yet granted, the request is made with the same context and
                // values. The AccessTask is not run on this pass.
                if (!checker.isGranted(context, request.primaryValue, request.secondaryValue))
                {
                    registry.accessChecker.request(context, request.primaryValue, request.secondaryValue);
                }
                else
                {
                    ((Un) arg).execute(new AccessTask(request));
                }
                return;
            }

            default:
            {
                uX unused = cy.J;
                ((Hp) target).m0("onVideoEvent", (JSONObject) arg);
            }
        }
    }
}
