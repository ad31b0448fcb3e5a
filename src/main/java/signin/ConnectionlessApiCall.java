/*
 * Type 4 task call that uses its ListenerKey to look up state in the listener's registrations map.
 */
package signin;

public final class ConnectionlessApiCall extends TaskApiCall {

    public final ListenerKey key;

    public ConnectionlessApiCall(ListenerKey key, I4.j_2 taskSource) {
        super(taskSource);
        this.key = key;
    }

    /**
     * Records nothing in the observer, whereas TaskApiCallImpl stores its task source there.
     */
    @Override
    public final void onPostRun(ChipSelectionObserver observer, boolean success) {
        // Do nothing
    }

    @Override
    public final n4.d_2[] getRequiredFeatures(OpenSpotifyListener listener) {
        ConnectionState state = (ConnectionState) listener.registrations.get(key);
        if (state != null) {
            throw null;
        }
        // With no registration under the key, there are no required features and no auto-resolve.
        return null;
    }

    @Override
    public final boolean shouldAutoResolve(OpenSpotifyListener listener) {
        ConnectionState state = (ConnectionState) listener.registrations.get(key);
        if (state != null) {
            throw null;
        }
        return false;
    }

    @Override
    public final void doExecute(OpenSpotifyListener listener) {
        // Uses remove, not get, so the registration is dropped as the call runs; if none is
        // present, Boolean.FALSE goes to taskSource.c.
        ConnectionState state = (ConnectionState) listener.registrations.remove(key);
        if (state != null) {
            throw null;
        } else {
            taskSource.c(Boolean.FALSE);
        }
    }
}
