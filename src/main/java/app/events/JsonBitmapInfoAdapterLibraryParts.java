// Library internals (R8 merged them into JsonBitmapInfoAdapter); kept out of the build.
package app.events;

import com.google.android.gms.internal.consent_sdk.v3_2;

/**
 * Library members merged into JsonBitmapInfoAdapter: a consent SDK size helper and an
 * interface method that only serves library code.
 */
final class JsonBitmapInfoAdapterLibraryParts {
    public static int sizePlus(int value, int first, int second) {
        return v3_2.c(value) + first + second;
    }

    @Override
    public void a(b2.g_2.d_2 listener, b2.g_2 sink) {
        listener.c(sink);
    }
}
