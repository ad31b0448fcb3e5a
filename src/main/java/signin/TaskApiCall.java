/*
 * Type 4 call that runs doExecute and sends any error it raises to taskSource.b.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class TaskApiCall extends FeatureApiCall {
    public final I4.j_2 taskSource;

    public TaskApiCall(I4.j_2 taskSource) {
        super(4);
        this.taskSource = taskSource;
    }

    public abstract void doExecute(OpenSpotifyListener listener) throws RemoteException;

    @Override
    public final void onFailure(Status status) {
        // The Status is wrapped in o4.b_2 before it goes to taskSource.b.
        taskSource.b(new o4.b_2(status));
    }

    @Override
    public final void onException(RuntimeException exception) {
        taskSource.b(exception);
    }

    @Override
    public final void execute(OpenSpotifyListener listener) throws DeadObjectException {
        try {
            doExecute(listener);
        } catch (DeadObjectException e) {
            onFailure(ApiCallBase.fromRemoteException(e));
            throw e;
        } catch (RemoteException e) {
            onFailure(ApiCallBase.fromRemoteException(e));
        } catch (RuntimeException e) {
            taskSource.b(e);
        }
    }
}
