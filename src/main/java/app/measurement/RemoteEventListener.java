/*
 * Binder interface that receives a ListParcelable of events. Its calls may throw RemoteException.
 */
package app.measurement;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteEventListener extends IInterface
{
    void onEvent(ListParcelable events) throws RemoteException;
}
