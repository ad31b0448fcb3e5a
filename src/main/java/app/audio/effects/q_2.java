/*
 * Declares h over two Object arguments and a U6.c_2, returning Object.
 */
package app.audio.effects;

public interface q_2<P1, P2, P3, R> extends O6.a_2<R> {
    Object h(Object p1, Object p2, U6.c_2 continuation);
}
