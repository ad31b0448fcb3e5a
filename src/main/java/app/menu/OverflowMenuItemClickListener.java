/*
 * Handles a choice in the overflow popup: it maps the item's order back to its MenuData and
 * reports that entry, with the holder's current row, to the holder's listener.
 */
package app.menu;

import app.measurement.ItemMenuListener;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

public final class OverflowMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    public final ItemWithOverflowMenuData data;
    public final OverflowMenuViewHolder holder;

    public OverflowMenuItemClickListener(ItemWithOverflowMenuData data, OverflowMenuViewHolder holder) {
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int order = menuItem.getOrder();
        // The order equals the list index set when the popup was built. data is the list captured
        // for that popup, so the lookup matches the entries that were shown.
        MenuData menuData = data.menu.get(order);
        ItemMenuListener listener = holder.listener;
        if (listener != null) {
            // holder.menu is read at selection time, so this reports the row the holder is bound
            // to at that moment.
            listener.onMenuAction(holder.menu, menuData);
        }
        // Returns true to mark the selection handled, whether or not a listener is present.
        return true;
    }
}
