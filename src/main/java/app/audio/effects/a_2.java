/*
 * A zero-argument form of O6.a_2, whose c() returns an R.
 */
package app.audio.effects;

public interface a_2<R> extends O6.a_2<R> {
    R c();
}
