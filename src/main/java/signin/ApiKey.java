/*
 * Map key that identifies an API client by its api, options and tag.
 */
package signin;

import java.util.Arrays;

public final class ApiKey<O extends o4.a_2.c_2> {
    public final o4.a_2 api;
    public final o4.a_2.c_2 options;
    public final String tag;
    public final int cachedHash;

    public ApiKey(o4.a_2 api, o4.a_2.c_2 options, String tag) {
        this.api = api;
        this.options = options;
        this.tag = tag;
        // The hash is computed once from the three final fields; Arrays.hashCode treats a null
        // field as 0, so a null options or tag does not fail here.
        this.cachedHash = Arrays.hashCode(new Object[] { api, options, tag });
    }

    @Override
    public final boolean equals(Object object) {
        if (object == null) return false;
        if (object == this) return true;
        if (!(object instanceof ApiKey)) return false;
        ApiKey other = (ApiKey) object;
        // Equality needs q4.k.a to hold for all three fields pairwise, the same fields the cached
        // hash is built from.
        return q4.k.a(api, other.api) &&
                q4.k.a(options, other.options) &&
                q4.k.a(tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return cachedHash;
    }
}
