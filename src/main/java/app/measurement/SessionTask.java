/*
 * Runs one of two deferred jobs, with kind fixed by which constructor is used. Kind 0 applies or
 * removes a conditional user property through the manager, depending on whether its value is
 * present. Kind 1 fills a caller-supplied map with extras from a KT plus two fixed entries. The
 * three generic fields change meaning with kind.
 */
package app.measurement;

import android.content.Context;

import com.google.android.gms.internal.ads.KT;

import java.util.HashMap;

public final class SessionTask implements Runnable {
    public final int kind;
    public final Object subject;
    public final Object payload;
    public final Object owner;

    public SessionTask(KT kt, HashMap hashMap, Context context) {
        this.kind = 1;
        this.subject = kt;
        this.payload = hashMap;
        this.owner = context;
    }

    public SessionTask(ServiceHolder serviceHolder, ConditionalUserProperty conditionalUserProperty, AppMetadata appMetadata) {
        this.kind = 0;
        this.subject = conditionalUserProperty;
        this.payload = appMetadata;
        this.owner = serviceHolder;
    }

    @Override
    public final void run() {
        int i = this.kind;
        if (i == 0) {
            ServiceHolder serviceHolder = (ServiceHolder) this.owner;
            // Initialization is forced before the value is read, so both branches run against a
            // ready manager.
            serviceHolder.manager.ensureInitialized();
            ConditionalUserProperty conditionalUserProperty = (ConditionalUserProperty) this.subject;
            Object value = conditionalUserProperty.attribute.getValue();
            AppMetadata appMetadata = (AppMetadata) this.payload;
            AppMeasurementManager manager = serviceHolder.manager;
            // A null value removes the property; any non-null value sets it with the same
            // metadata.
            if (value == null) {
                manager.removeConditionalProperty(conditionalUserProperty, appMetadata);
            } else {
                manager.setConditionalProperty(conditionalUserProperty, appMetadata);
            }
        } else {
            KT kt = (KT) this.subject;
            HashMap extras = kt.e.a();
            HashMap hashMap = (HashMap) this.payload;
            // The map passed in is mutated in place. Extras are merged before kt.h sees the map,
            // and the "f" and "ctx" entries are written last, so they override any same-named keys
            // from the extras.
            hashMap.putAll(extras);
            kt.h(hashMap);
            hashMap.put("f", "q");
            hashMap.put("ctx", (Context) this.owner);
        }
    }
}
