/*
 * Holds a Context and, when given an object, casts that object to Qv and calls d with the stored
 * context. The Service constructor stores the service's application context and checks that
 * neither the service nor that context is null.
 */
package app.measurement;

import android.app.Service;
import android.content.Context;

import com.google.android.gms.internal.ads.Lw;
import com.google.android.gms.internal.ads.Qv;

import common.Validator;

public final class ContextConsumer implements Lw {
    public final Context context;

    public ContextConsumer(Service service) {
        Validator.checkNotNull(service);
        Context applicationContext = service.getApplicationContext();
        Validator.checkNotNull(applicationContext);
        this.context = applicationContext;
    }

    public ContextConsumer(Context context) {
        this.context = context;
    }

    @Override
    public final void e(Object object) {
        ((Qv)object).d(this.context);
    }
}
