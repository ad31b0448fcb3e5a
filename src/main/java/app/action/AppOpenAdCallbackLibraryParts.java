// Library internals (R8 merged them into AppOpenAdCallback); kept out of the build.
package app.action;

import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import components.ComponentContainer;
import components.Qualified;

/**
 * The library parts of AppOpenAdCallback: Remote Config's component factory. They have no public
 * equivalent and were removed from AppOpenAdCallback.
 */
final class AppOpenAdCallbackLibraryParts {
    // The object the merged class was built with.
    Object target;

    public Object create(ComponentContainer container) {
        return RemoteConfigRegistrar.a((Qualified) target, container);
    }
}
