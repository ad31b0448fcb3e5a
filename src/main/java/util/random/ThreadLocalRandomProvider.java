/*
 * Kotlin Random backed by java.util.concurrent.ThreadLocalRandom, giving each thread its own
 * generator with no shared state.
 */
package util.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomProvider extends AbstractPlatformRandom {
    @Override
    public final Random getImpl() {
        // Fetched on each call rather than kept in a field, because ThreadLocalRandom.current()
        // belongs to the thread that calls it.
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current(...)");
        return current;
    }
}
