/*
 * Takes six parameter types plus result R and declares no method here.
 */
package app.audio.effects;

public interface t_2<P1, P2, P3, P4, P5, P6, R> extends O6.a_2<R> {
}
