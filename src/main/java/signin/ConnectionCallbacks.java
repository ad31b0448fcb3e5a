/*
 * Connection events: a suspension that carries an int reason, and a request to connect.
 */
package signin;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int reason);
    void connect();
}
