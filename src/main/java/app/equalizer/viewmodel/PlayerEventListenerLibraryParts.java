// Library internals (R8 merged them into PlayerEventListener): the player listener's default
// methods, copied in by desugaring; kept out of the build.
package app.equalizer.viewmodel;

import java.util.List;

/**
 * Each method here overrides a player listener callback with an empty body, so every event it
 * reports is ignored: nothing is stored, returned or passed on.
 */
final class PlayerEventListenerLibraryParts {
    @Override
    public final void b0(u0.x_2.a_2 value) {
    }

    @Override
    public final void e(int i) {
    }

    @Override
    public final void x(float value) {
    }

    @Override
    public final void z(int i) {
    }

    @Override
    public final void R() {
    }

    @Override
    public final void J(u0.w_2 value) {
    }

    @Override
    public final void C(u0.x_2.b_2 value) {
    }

    @Override
    public final void U(List list) {
    }

    @Override
    public final void b(u0.I_2 value) {
    }

    @Override
    public final void q(u0.C_2 value) {
    }

    @Override
    public final void K(int i) {
    }

    @Override
    public final void w(int i, boolean value) {
    }

    @Override
    public final void d0(u0.D_2 value) {
    }

    /**
     * Two values of the same type arrive with an int; all three are dropped.
     */
    @Override
    public final void i(int i, u0.x_2.d_2 first, u0.x_2.d_2 second) {
    }

    /**
     * The width and height are received and discarded.
     */
    @Override
    public final void g0(int width, int height) {
    }

    @Override
    public final void P(int i) {
    }

    @Override
    public final void l0(boolean value) {
    }

    @Override
    public final void F(boolean value) {
    }

    @Override
    public final void t(boolean value) {
    }

    @Override
    public final void V(int i, boolean value) {
    }

    @Override
    public final void S(boolean value) {
    }

    /**
     * An error delivered through this callback is dropped here: it is neither logged nor rethrown.
     */
    @Override
    public final void e0(u0.v_2 error) {
    }

    @Override
    public final void m(w0.b_2 value) {
    }

    /**
     * A media item and an int arrive here; both are ignored.
     */
    @Override
    public final void O(u0.p_2 mediaItem, int i) {
    }

    @Override
    public final void v(u0.s_2 value) {
    }

    /**
     * The last callback ignores its value too.
     */
    @Override
    public final void X(u0.r_2 value) {
    }
}
