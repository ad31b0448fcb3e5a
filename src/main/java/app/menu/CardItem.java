package app.menu;

import app.equalizer.MenuItemData;

import java.io.Serializable;
import java.util.Objects;

/**
 * One card of the preset action sheet: icon, title and the action it starts. Serializable, since
 * the sheet keeps its list in its arguments bundle.
 */
public final class CardItem implements MenuItemData, Serializable {

    public final int iconRes;
    public final String title;
    public final ConnectedDeviceAction action;
    public final boolean premium;

    // bit 4 of mask selects the default value (false) for premium
    public CardItem(int iconRes, String title, ConnectedDeviceAction action, int mask) {
        this(iconRes, title, action, (mask & 4) == 0);
    }

    public CardItem(int iconRes, String title, ConnectedDeviceAction action, boolean premium) {
        this.iconRes = iconRes;
        this.title = title;
        this.action = action;
        this.premium = premium;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardItem)) {
            return false;
        }
        CardItem other = (CardItem) obj;
        return iconRes == other.iconRes && Objects.equals(title, other.title)
                && action == other.action && premium == other.premium;
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconRes, title, action, premium);
    }

    @Override
    public String toString() {
        return "CardItem(iconRes=" + iconRes + ", title=" + title + ", action=" + action
                + ", premium=" + premium + ")";
    }
}
