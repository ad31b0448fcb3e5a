/*
 * Call that runs the descriptor's remoteCall with the listener's client and its own task source,
 * then records that task in a ChipSelectionObserver. Required features and auto-resolve come from
 * the descriptor alone, whatever listener is passed.
 */
package signin;

import android.os.DeadObjectException;
import android.os.RemoteException;

import F4.P;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.sy;

public final class TaskApiCallImpl extends FeatureApiCall {
    public final ApiCallDescriptor descriptor;
    public final I4.j_2 taskSource;
    public final P checker;

    /**
     * The fields are set before the check, but the constructor throws for type 2 with
     * auto-resolve, so no such object escapes.
     */
    public TaskApiCallImpl(int type, ApiCallDescriptor descriptor, I4.j_2 taskSource, P checker) {
        super(type);
        this.taskSource = taskSource;
        this.descriptor = descriptor;
        this.checker = checker;

        // Best-effort write calls cannot have methods that should auto-resolve missing features.
        if (type == 2 && descriptor.autoResolveMissingFeatures)
            throw new IllegalArgumentException(
                    "Best-effort write calls cannot pass methods that should auto-resolve missing features."
            );
    }

    @Override
    public final void onFailure(Status status) {
        // A status whose F is non-null becomes o4.g_2; any other status becomes o4.b_2.
        o4.b_2 error = status.F != null
                ? new o4.g_2(status)
                : new o4.b_2(status);
        taskSource.b(error);
    }

    @Override
    public final void onException(RuntimeException e) {
        taskSource.b(e);
    }

    @Override
    public final void execute(OpenSpotifyListener listener) throws DeadObjectException {
        try {
            descriptor.resultCallback.remoteCall.accept(listener.client, taskSource);
        } catch (DeadObjectException e) {
            throw e;
        } catch (RemoteException remoteException) {
            onFailure(ApiCallBase.fromRemoteException(remoteException));
        } catch (RuntimeException runtimeException) {
            taskSource.b(runtimeException);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onPostRun(ChipSelectionObserver observer, boolean success) {
        // The success flag is stored in pendingTaskSources, keyed by this task source, before
        // sy(5, observer, taskSource) is registered through taskSource.a.m.
        observer.pendingTaskSources.put(taskSource, success);
        taskSource.a.m(new sy(5, observer, taskSource));
    }

    @Override
    public final boolean shouldAutoResolve(OpenSpotifyListener listener) {
        return descriptor.autoResolveMissingFeatures;
    }

    @Override
    public final n4.d_2[] getRequiredFeatures(OpenSpotifyListener listener) {
        return descriptor.requiredFeatures;
    }
}
