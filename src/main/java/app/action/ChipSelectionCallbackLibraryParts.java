// Library internals (R8 merged them into ChipSelectionCallback); kept out of the build.
package app.action;

import android.util.Log;

import crashlytics.RolloutsSubscriber;

import deferred.Provider;

import rollouts.RolloutsRegistry;

/**
 * The library part of ChipSelectionCallback: Crashlytics' registration of its Remote Config
 * rollouts subscriber. It has no public equivalent and was removed from ChipSelectionCallback.
 */
final class ChipSelectionCallbackLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void onAvailable(Provider provider) {
        RolloutsRegistry registry = (RolloutsRegistry) provider.get();
        RolloutsSubscriber rolloutsStateSubscriber = (RolloutsSubscriber) target;
        registry.register(rolloutsStateSubscriber);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }
}
