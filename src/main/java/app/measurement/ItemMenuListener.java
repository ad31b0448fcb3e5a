package app.measurement;

import app.menu.CardItem;
import app.menu.FullWidthMenuData;
import app.menu.ItemWithOverflowMenuData;
import app.menu.MenuData;

/**
 * Callbacks of the shared menu list (app.menu.MenuAdapter). Each screen overrides the callbacks of
 * the rows it shows; the others do nothing.
 */
public abstract class ItemMenuListener {

    /** The mask names the callbacks left at their do-nothing default; it is not needed here. */
    public ItemMenuListener(int mask) {
    }

    /** A full-width row was tapped. */
    public void onItemClick(FullWidthMenuData item) {
    }

    /** An entry of a row's overflow menu was picked. */
    public void onItemMenuClick(ItemWithOverflowMenuData item, MenuData type) {
    }

    /** An action card was tapped. */
    public void onSafeItemClick(CardItem item) {
    }

    /** Called by the overflow popup; the same as {@link #onItemMenuClick}. */
    public final void onMenuAction(ItemWithOverflowMenuData item, MenuData type) {
        onItemMenuClick(item, type);
    }
}
