/*
 * Immutable value holding four padding amounts (left, top, right, bottom) with value-based
 * equality, hashing and a readable string form.
 */
package app.settings;

/**
 * Configuration for item spacing
 */
public final class ItemSpacingConfig {
    public final int leftPadding;
    public final int topPadding;
    public final int rightPadding;
    public final int bottomPadding;

    public ItemSpacingConfig(int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof test also rejects null, so equals(null) returns false.
        if (!(other instanceof ItemSpacingConfig)) return false;
        ItemSpacingConfig that = (ItemSpacingConfig) other;
        if (this.leftPadding != that.leftPadding) return false;
        if (this.topPadding != that.topPadding) return false;
        if (this.rightPadding != that.rightPadding) return false;
        return this.bottomPadding == that.bottomPadding;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in declaration order. For (1, 2, 3, 4) this gives
        // ((1*31+2)*31+3)*31+4 = 31810, while (4, 3, 2, 1) gives 122110, so the order of the
        // fields matters.
        int result = leftPadding;
        result = 31 * result + topPadding;
        result = 31 * result + rightPadding;
        result = 31 * result + bottomPadding;
        return result;
    }

    @Override
    public String toString() {
        return "ItemSpacingConfig(leftPadding=" + leftPadding + ", topPadding=" + topPadding + ", rightPadding=" + rightPadding + ", bottomPadding=" + bottomPadding + ")";
    }
}
