// Library internals (R8 merged them into UpgradeConfigBridge); kept out of the build.
package app.action;

import android.os.Bundle;

import com.google.firebase.remoteconfig.internal.c_2;

/**
 * The library parts of UpgradeConfigBridge: Crashlytics' analytics event receiver and Remote
 * Config's config transform. They have no public equivalent and were removed from
 * UpgradeConfigBridge.
 */
final class UpgradeConfigBridgeLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void onEvent(Bundle bundle) {
        ((crashreport.AnalyticsHolder) target).eventReceiver.onEvent(bundle);
    }

    public pipeline.EventData transform(Object obj) {
        com.google.firebase.remoteconfig.internal.b_2 result = (com.google.firebase.remoteconfig.internal.b_2) obj;
        return pipeline.EventDataFactory.of((c_2.a_2) target);
    }
}
