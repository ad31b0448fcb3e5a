/*
 * A two-argument form, in which j takes a P1 and a P2 and returns an R.
 */
package app.audio.effects;

public interface p_2<P1, P2, R> extends O6.a_2<R> {
    R j(P1 p1, P2 p2);
}
