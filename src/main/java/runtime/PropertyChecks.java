package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The failure for a late-initialised property read before it was set.
 */
public final class PropertyChecks {
    private PropertyChecks() {
    }

    /** Always throws UninitializedPropertyAccessException naming the property. */
    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
