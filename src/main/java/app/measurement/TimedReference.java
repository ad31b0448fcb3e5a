/*
 * Pairs a d_2 passed through l_2.h at construction with a mutable timestamp.
 */
package app.measurement;

import q4.l_2;
import u4.d_2;

public final class TimedReference {
    public final d_2 target;
    public long timestamp;

    public TimedReference(d_2 clockSource) {
        l_2.h(clockSource);
        this.target = clockSource;
    }
}
