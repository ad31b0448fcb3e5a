/*
 * Calls `e(index)` on each `b_2` listener it is given. The constructor keeps only the index and
 * ignores its other arguments.
 */
package app.events;

import E0.b_2;

public final class IndexedConsumer implements x0.o_2.a_2 {

    public final int index;

    public IndexedConsumer(b_2.a_2 eventTime, int index, u0.x_2.d_2 first, u0.x_2.d_2 second) {
        this.index = index;
    }

    @Override
    public final void b(Object value) {
        b_2 listener = (b_2) value;
        listener.getClass();
        listener.e(index);
    }
}
