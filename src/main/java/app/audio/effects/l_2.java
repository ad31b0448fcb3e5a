/*
 * A one-argument form, in which b takes a P1 and returns an R.
 */
package app.audio.effects;

public interface l_2<P1, R> extends O6.a_2<R> {
    R b(P1 p1);
}
