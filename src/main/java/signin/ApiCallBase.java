/*
 * Base for queued API calls: each carries a type code and reports through onFailure, onException,
 * execute and onPostRun, which subclasses implement.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallBase {
    public final int type;

    public ApiCallBase(int type) {
        this.type = type;
    }

    public abstract void onFailure(Status status);
    public abstract void onException(RuntimeException e);
    public abstract void execute(OpenSpotifyListener listener) throws DeadObjectException;
    public abstract void onPostRun(ChipSelectionObserver observer, boolean success);

    /**
     * The message joins the exception's simple name and localized message under status code 19; a
     * DeadObjectException with no message gives "DeadObjectException: null".
     */
    public static Status fromRemoteException(RemoteException e) {
        return new Status(
                19,
                e.getClass().getSimpleName() + ": " + e.getLocalizedMessage(),
                null,
                null
        );
    }
}
