/*
 * Turns on identity sharing for the given BroadcastOptions and returns the value of the setter
 * call.
 */
package app.measurement;

import android.app.BroadcastOptions;

public final class BroadcastOptionsCompat {
    public static BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }
}
