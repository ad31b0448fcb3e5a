/*
 * Receives one event as a timestamp, a parameter bundle, an origin and a name.
 */
package app.measurement;

import android.os.Bundle;

public interface BundleEventCallback {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
