/*
 * Runs one of several unrelated tasks chosen by kind, casting the two stored objects to whatever
 * types that kind expects. Kind 0 initializes the manager and then processes app metadata. Kind 1
 * validates a conditional-property bundle and schedules it. Kinds 2 to 5 and the default case
 * forward to other components. The second constructor stores the parcelable as first and the owner
 * as second. Callers must therefore match the argument types to the chosen kind, or run fails with
 * a ClassCastException.
 */
package app.measurement;

import android.media.metrics.NetworkEvent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.internal.ads.Ee;
import com.google.android.gms.internal.ads.Hp;
import com.google.android.gms.internal.ads.KE;
import com.google.android.gms.internal.ads.Qb0;
import com.google.android.gms.internal.ads.Vd0;
import com.google.android.gms.internal.ads.cq;
import com.google.android.gms.internal.ads.dO;
import com.google.android.gms.internal.ads.fc0;
import com.google.android.gms.internal.ads.iO;
import com.google.android.gms.internal.ads.tx;
import com.google.android.gms.internal.ads.ud0;
import com.google.android.gms.internal.ads.ue;
import com.google.android.gms.internal.ads.xL;

import client.ControllerHandle;
import client.RemoteFlags;
import common.Validator;

public final class DispatchRunnable3 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable3(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DispatchRunnable3(Object owner, Parcelable parcelable, int kind) {
        this.kind = kind;
        this.first = parcelable;
        this.second = owner;
    }

    @Override
    public final void run() {
        Object second = this.second;
        Object first = this.first;
        switch(this.kind) {
            case 0: {
                ((ServiceHolder)second).manager.ensureInitialized();
                ((ServiceHolder)second).manager.handleApp(((AppMetadata)first));
                return;
            }
            // The thread and readiness checks run before the bundle is read. The name, origin and
            // value entries must be present, or the validators throw.
            case 1: {
                ((BaseController)second).verifyThread();
                ((BaseController)second).verifyReady();
                Bundle bundle = (Bundle)first;
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                Validator.checkNotEmpty(name);
                Validator.checkNotEmpty(origin);
                Validator.checkNotNull(bundle.get("value"));
                MeasurementApp app = (MeasurementApp)((BaseController)second).app;
                // When measurement is disabled, the property is logged at debug level and dropped
                // without being scheduled.
                if(!app.isEnabled()) {
                    Logger logger = app.logger;
                    MeasurementApp.requireReady(logger);
                    logger.debugLog.log("Conditional property not set since app measurement is disabled");
                    return;
                }
                // The attribute's timestamp comes from triggered_timestamp; Bundle.getLong returns
                // 0 when that key is absent.
                UserAttributeParcel attribute = new UserAttributeParcel(bundle.getLong("triggered_timestamp"), bundle.get("value"), name, origin);
                EventParcel triggeredEvent;
                EventParcel timedOutEvent;
                EventParcel expiredEvent;
                // Each of the three events is built from its own name and params keys, using the
                // property's origin and a timestamp of 0. The app_id reads discard their results.
                try {
                    EventDispatcher dispatcher = app.dispatcher;
                    MeasurementApp.requireComponent(dispatcher);
                    bundle.getString("app_id");
                    triggeredEvent = dispatcher.createEvent(bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0L, true);
                    MeasurementApp.requireComponent(dispatcher);
                    bundle.getString("app_id");
                    timedOutEvent = dispatcher.createEvent(bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0L, true);
                    bundle.getString("app_id");
                    expiredEvent = dispatcher.createEvent(bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0L, true);
                }
                catch(IllegalArgumentException e) {
                    // If createEvent throws for any one of the three events, the whole property is
                    // dropped silently.
                    return;
                }
                // Argument order matters: the timed-out event follows trigger_event_name, the
                // triggered event follows trigger_timeout, and the expired event follows
                // time_to_live.
                ConditionalUserProperty conditionalUserProperty = new ConditionalUserProperty(bundle.getString("app_id"), origin, attribute,
                        bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent,
                        bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                app.taskScheduler().setConditionalProperty(conditionalUserProperty);
                return;
            }
            // Applies the function in second to the current value and stores the result back. It
            // then queues a kind-3 DispatchRunnable carrying the new value, but only while the
            // target thread is still alive.
            case 2: {
                Object current = ((tx)first).e;
                Object updated = ((fc0)second).apply(current);
                ((tx)first).e = updated;
                DispatchRunnable dispatchRunnable = new DispatchRunnable(3, ((tx)first), updated);
                if(((tx)first).b.a().getThread().isAlive()) {
                    ((tx)first).b.j(dispatchRunnable);
                }
                return;
            }
            case 3: {
                // Calls a with the view only when the remote flag is on and dO.E.D is true.
                ue flag = Ee.b6;
                if(((Boolean)RemoteFlags.instance.flags.get(flag)).booleanValue() && dO.E.D) {
                    ((iO)first).a(((View)second));
                }
                return;
            }
            // Passes ke's controller handle to the object from hp.g() when both are non-null. If
            // the pause flag is on and hp is not attached to a window, it calls onPause and then
            // D0.
            case 4: {
                KE ke = (KE)first;
                ke.getClass();
                Hp hp = (Hp)second;
                hp.E0();
                cq cq0 = hp.g();
                ControllerHandle handle = ke.d.a;
                if(handle != null && cq0 != null) {
                    cq0.b5(handle);
                }
                ue pauseFlag = Ee.L1;
                if(((Boolean)RemoteFlags.instance.flags.get(pauseFlag)).booleanValue() && !hp.isAttachedToWindow()) {
                    hp.onPause();
                    hp.D0();
                }
                return;
            }
            case 5: {
                ((ud0)first).G.reportNetworkEvent(((NetworkEvent)second));
                return;
            }
            // Any kind not matched above, including negative values, lands here and passes the
            // second object to vd.b.D.h0.a.
            default: {
                Vd0 vd = (Vd0)first;
                vd.getClass();
                String marker = xL.a;
                Qb0 qb = (Qb0)second;
                vd.b.D.h0.a(qb);
            }
        }
    }
}
