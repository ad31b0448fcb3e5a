/*
 * Receives binder transactions and turns transaction code 2 into an onEvent call that carries a
 * ListParcelable batch.
 */
package app.measurement;

import android.os.Parcel;

public abstract class MeasurementStub extends com.google.android.gms.internal.measurement.J_2 implements RemoteEventListener
{
    public MeasurementStub(String descriptor)
    {
        super(descriptor);
    }

    @Override
    public final boolean D(int code, Parcel data, Parcel reply)
    {
        if (code == 2)
        {
            final ListParcelable batch = (ListParcelable) com.google.android.gms.internal.measurement.K_2.a(data, ListParcelable.CREATOR);
            com.google.android.gms.internal.measurement.K_2.b(data);
            // The stub casts itself, so a subclass that is not an UploadBatchesCallback throws
            // ClassCastException here. Any other code returns false, meaning not handled.
            final UploadBatchesCallback self = (UploadBatchesCallback) this;
            self.onEvent(batch);
            return true;
        }
        return false;
    }
}
