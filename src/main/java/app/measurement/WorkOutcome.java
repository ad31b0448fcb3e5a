/*
 * Four outcome constants, each carrying a fixed integer code from 0 to 3.
 */
package app.measurement;

public enum WorkOutcome {
    UNKNOWN(0),
    SUCCESS(1),
    FAILURE(2),
    BACKOFF(3);
    public final int value;

    private WorkOutcome(int i) {
        this.value = i;
    }
}
