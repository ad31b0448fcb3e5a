/*
 * Immutable holder for one theme choice: the preference value, a display title, a color int and an
 * optional drawable resource. The constructor's mask clears fields that callers leave unset.
 * equals, hashCode and toString cover all four fields.
 */
package app.theme;

import app.events.ValueHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeItemData {

    public final int value;
    public final String title;
    public final int color;
    public final Integer imageRes;

    // Bit 4 of mask selects the default color, bit 8 a null image
    public ThemeItemData(int value, String title, int color, Integer imageRes, int mask) {
        // Color entries pass mask 8, so imageRes becomes null and the given color stays. Style
        // entries pass mask 4, so their color becomes -16777216 whatever was passed. A mask of 12
        // would do both.
        int colorFinal = (mask & 4) != 0 ? -16777216 : color;
        Integer imageResFinal = (mask & 8) != 0 ? null : imageRes;

        this.value = value;
        this.title = title;
        this.color = colorFinal;
        this.imageRes = imageResFinal;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeItemData)) {
            return false;
        }

        ThemeItemData other = (ThemeItemData) obj;

        if (this.value != other.value) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (this.color != other.color) {
            return false;
        }
        if (!Intrinsics.areEqual(this.imageRes, other.imageRes)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the same order equals checks them. A null imageRes adds 0, so
        // items with null images and equal other fields hash alike, as equals requires.
        int result = this.value;
        result = result * 31;
        result = ValueHelper.hashTimes(this.title, result, 31);
        result = result + this.color;
        result = result * 31;
        Integer imageResValue = this.imageRes;
        int result2;
        if (imageResValue == null) {
            result2 = 0;
        } else {
            result2 = imageResValue.hashCode();
        }
        result = result + result2;
        return result;
    }

    @Override
    public final String toString() {
        return "ThemeItemData(value=" + this.value +
                ", title=" + this.title +
                ", color=" + this.color +
                ", imageRes=" + this.imageRes +
                ")";
    }
}
