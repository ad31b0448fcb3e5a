/*
 * Value for a row that has a title and a list of MenuData entries offered in its overflow popup.
 * Equality and hashing use only title and menu. position is mutable and ignored by equals,
 * hashCode and toString, so changing it never changes equality. The string form reports a fixed
 * icon resource rather than any field.
 */
package app.menu;

import kotlin.jvm.internal.Intrinsics;

import app.equalizer.MenuItemData;

import java.io.Serializable;
import java.util.List;

public final class ItemWithOverflowMenuData implements MenuItemData, Serializable {
    /**
     * position is not read by equals, hashCode or toString.
     */
    public int position;
    public final String title;
    public final List<MenuData> menu;

    public ItemWithOverflowMenuData(String title, List<MenuData> menu) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // menu is not checked here, but equals and hashCode call methods on it, so it must be
        // non-null for them to work.
        this.menu = menu;
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemWithOverflowMenuData)) {
            return false;
        }
        ItemWithOverflowMenuData other = (ItemWithOverflowMenuData) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.menu.equals(other.menu);
    }

    public int hashCode() {
        // The title hash is offset by a fixed constant and multiplied by 31, then the list hash is
        // added. The list hash depends on each entry's MenuData.hashCode in order, so reordering
        // the entries changes the result.
        return this.menu.hashCode() + ((this.title.hashCode() + 1643659062) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("ItemWithOverflowMenuData(menuIconRes=");
        sb.append(2131231242);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", menu=");
        sb.append(this.menu);
        sb.append(")");
        return sb.toString();
    }


}
