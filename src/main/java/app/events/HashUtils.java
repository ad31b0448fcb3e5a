package app.events;

/**
 * Hash step shared by the data classes' hashCode: adds a float's bits to the running result and
 * multiplies by the factor.
 */
public final class HashUtils {
    public static int floatHash(float value, int result, int factor) {
        return (result + Float.floatToIntBits(value)) * factor;
    }
}
