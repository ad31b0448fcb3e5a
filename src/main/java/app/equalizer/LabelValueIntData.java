/*
 * Pairs a display label with an int value as one kind of MenuItemData, with equality and hashing
 * over both fields.
 */
package app.equalizer;

import java.io.Serializable;

public final class LabelValueIntData implements MenuItemData, Serializable {
    public final String label;
    public final int value;
    
    public LabelValueIntData(String label, int value) {
        this.label = label;
        this.value = value;
    }
    
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("LabelValueIntData(label=").append(label).append(", value=");
        return builder.append(value).append(")").toString();
    }
    
    @Override
    public int hashCode() {
        // label must be non-null, because hashCode and equals call its methods directly. For
        // example, label "a" (hash 97) with value 5 gives 97*31 + 5 = 3012.
        return label.hashCode() * 31 + value;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LabelValueIntData)) return false;
        
        LabelValueIntData that = (LabelValueIntData) other;
        if (!label.equals(that.label)) return false;
        return value == that.value;
    }
}
