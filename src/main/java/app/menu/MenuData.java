/*
 * Holds the label of one overflow-menu entry. OverflowMenuClickListener turns each entry into a
 * popup item, and OverflowMenuItemClickListener passes the chosen entry to onMenuAction.
 */
package app.menu;

import java.io.Serializable;

// the menu type is always MENU_DELETE, so only the text is stored
public final class MenuData implements Serializable {

    public final String text;

    public MenuData(String text) {
        this.text = text;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MenuData)) {
            return false;
        }
        MenuData other = (MenuData) obj;
        // text must be non-null. Equality compares only text, so two entries with the same label
        // are equal.
        if (!this.text.equals(other.text)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The MENU_DELETE term is the same for every instance, so only text changes the result.
        return this.text.hashCode()
                + (ConnectedDeviceAction.MENU_DELETE.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("MenuData(menuType=");
        sb.append(ConnectedDeviceAction.MENU_DELETE);
        sb.append(", menuText=");
        sb.append(this.text);
        sb.append(")");
        return sb.toString();
    }
}
