package webkit;

import androidx.webkit.ProfileStore;

import k2.g_2;
import k2.k;
import k2.l_2;

/**
 * Gives access to the shared {@link ProfileStore}.
 */
public final class ProfileStoreProvider {

    /**
     * Returns the shared {@link ProfileStore}, creating it on first use.
     * Throws if the WebView does not support the feature.
     * @return a {@link ProfileStore} instance
     */
    public static ProfileStore getProfileStore() {
        // Throws when k.g.d() is false.
        if (!k.g.d()) {
            throw k.a();
        }
        // Built once. Later calls return the instance cached in g_2.b.
        if (g_2.b == null) {
            g_2.b = new g_2(l_2.a_2.a.getProfileStore());
        }
        return g_2.b;
    }
}
