// Library internals (R8 merged them into ResultCallback); kept out of the build.
package app.action;

import android.util.Log;

import crashlytics.NativeComponent;
import crashlytics.NativeComponentHolder;

import deferred.Provider;

import media.Player;

/**
 * The library parts of ResultCallback: ExoPlayer's metadata listener event and Crashlytics'
 * deferred native component. They have no public equivalent and were removed from ResultCallback.
 */
final class ResultCallbackLibraryParts {
    // The object the merged class was built with.
    Object target;

    public void invoke(Object object) {
        ((Player.Listener) object).onMetadataChanged(((androidx.media3.exoplayer.d_2) target).O);
    }

    public void onAvailable(Provider provider) {
        NativeComponentHolder holder = (NativeComponentHolder) target;
        holder.getClass();
        // The message is logged only when the tag allows level 3, which is Log.DEBUG.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The provided component replaces whatever the holder held before.
        NativeComponent component = (NativeComponent) provider.get();
        holder.component.set(component);
    }
}
