/*
 * Takes five parameter types plus result R and declares no method here.
 */
package app.audio.effects;

public interface s_2<P1, P2, P3, P4, P5, R> extends O6.a_2<R> {
}
