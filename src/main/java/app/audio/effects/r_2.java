/*
 * Takes four parameter types plus result R and declares no method here.
 */
package app.audio.effects;

public interface r_2<P1, P2, P3, P4, R> extends O6.a_2<R> {
}
