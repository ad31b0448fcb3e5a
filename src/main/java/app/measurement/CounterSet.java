/*
 * Holds seven independent long counters, each starting at zero, with no behaviour.
 */
package app.measurement;

public final class CounterSet {
    public long countA;
    public long countB;
    public long countC;
    public long countD;
    public long countE;
    public long countF;
    public long countG;
}
