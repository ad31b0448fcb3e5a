/*
 * Immutable bundle of a TaskApiCallImpl, the session id it belongs to and its o4.c_2 listener, all
 * set once.
 */
package signin;

public final class ApiCallRequest {
    public final TaskApiCallImpl apiCall;
    public final int sessionId;
    public final o4.c_2 listener;

    public ApiCallRequest(TaskApiCallImpl apiCall, int sessionId, o4.c_2 listener) {
        this.apiCall = apiCall;
        this.sessionId = sessionId;
        this.listener = listener;
    }
}
