/*
 * Supplies the measurement service's binding details to the shared RemoteServiceClient base: the
 * minimum APK version, the start action, the interface descriptor, and the conversion of a
 * returned binder into a MeasurementServiceInterface. The constructor passes all of its arguments
 * straight to the base and adds no state of its own.
 */
package app.measurement;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import common.RemoteServiceClient;

public final class MeasurementServiceConnector extends RemoteServiceClient {
    @Override
    public final int getMinApkVersion() {
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        MeasurementServiceInterface service;
        // A null binder gives a null interface rather than a proxy.
        if (iBinder == null) {
            service = null;
        } else {
            // queryLocalInterface yields a local object only when the service object lives in this
            // process under this descriptor; otherwise calls go through a MeasurementServiceProxy
            // around the binder. This descriptor must stay identical to getServiceDescriptor's.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.measurement.internal.IMeasurementService");
            if (queryLocalInterface instanceof MeasurementServiceInterface) {
                service = (MeasurementServiceInterface) queryLocalInterface;
            } else {
                service = new MeasurementServiceProxy(iBinder);
            }
        }
        return service;
    }

    @Override
    public final String getStartAction() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }

    public MeasurementServiceConnector(int serviceId, Context context, Looper looper, RemoteServiceClient.ConnectionCallbacks connectionCallbacks, RemoteServiceClient.ConnectionFailedListener failedListener) {
        super(serviceId, context, looper, connectionCallbacks, failedListener);
    }
}
