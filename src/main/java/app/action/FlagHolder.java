/*
 * Holds one mutable enabled flag; setEnabled returns early when the value is unchanged, and the
 * nested Marker class has no members.
 */
package app.action;

public final class FlagHolder {
    public boolean enabled;

    public final void setEnabled(boolean newEnabled) {
        if (this.enabled == newEnabled) {
            return;
        }
        this.enabled = newEnabled;
    }

    public static final class Marker {
    }
}
