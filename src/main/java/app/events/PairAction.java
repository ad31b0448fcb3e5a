/*
 * Holds two objects whose types depend on the method called. `b` passes them as `b_2.a_2` and
 * `K0.s_2` to the listener's `h`, and `g` treats them as `H3.m_2` and `B3.j_2` and returns `c.r`'s
 * result, so wrong types throw `ClassCastException`.
 */
package app.events;

import E0.b_2;

public final class PairAction implements x0.o_2.a_2, J3.b_2.a_2 {

    public final Object first;
    public final Object second;

    public PairAction(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void b(Object listener) {
        ((b_2) listener).h((b_2.a_2) first, (K0.s_2) second);
    }

    @Override
    public Object g() {
        return ((H3.m_2) first).c.r((B3.j_2) second);
    }
}
