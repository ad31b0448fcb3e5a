/*
 * Returns the package that owns the dynamite_entry_point_sdk string resource, or the context's own
 * package name when that resource cannot be found.
 */
package app.measurement;

import android.content.Context;
import android.content.res.Resources;

public final class PackageNameResolver {
    public static String resolvePackageName(Context context) {
        try {
            return context.getResources().getResourcePackageName(R.string.dynamite_entry_point_sdk);
        } catch (Resources.NotFoundException unused) {
            return context.getPackageName();
        }
    }
}
