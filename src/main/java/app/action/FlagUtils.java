/*
 * Bit helpers over int flags. combineFlags always sets bit 128, extractFlag keeps bit 64, and
 * maskFlags keeps bits 128 and 256.
 */
package app.action;

public final class FlagUtils {
    public static int combineFlags(int i, int i2, int i3, int i4) {
        return i | i2 | i3 | 128 | i4;
    }

    public static int extractFlag(int i) {
        return i & 64;
    }

    public static boolean hasFlag(int i, boolean z) {
        boolean z2 = false;
        // Tests the low three bits. The value 4 always passes, and 3 passes only when z is true.
        // For example, 11 gives 3.
        if ((i & 7) == 4 || (z && (i & 7) == 3)) {
            z2 = true;
        }
        return z2;
    }

    public static int maskFlags(int i) {
        return i & 384;
    }
}
