/*
 * Takes twelve parameter types plus result R and adds no method beyond O6.a_2.
 */
package app.audio.effects;

public interface d_2<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, R> extends O6.a_2<R> {
}
