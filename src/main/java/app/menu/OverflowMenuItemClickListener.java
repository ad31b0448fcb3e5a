package app.menu;

import app.measurement.ItemMenuListener;

import android.view.MenuItem;

import q.Q_2;

public final class OverflowMenuItemClickListener
        implements Q_2.a_2 {

    public final ItemWithOverflowMenuData data;
    public final OverflowMenuViewHolder holder;

    public OverflowMenuItemClickListener(ItemWithOverflowMenuData data, OverflowMenuViewHolder holder) {
        this.data = data;
        this.holder = holder;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        int order = menuItem.getOrder();
        // The item's order is used as an index into data.menu, so it must lie within 0 to size-1
        // or get throws.
        MenuData menuData = data.menu.get(order);
        ItemMenuListener listener = holder.listener;
        if (listener != null) {
            // This passes the holder's current item, not the data captured when the popup opened.
            // With no listener, the selection is dropped.
            listener.onMenuAction(holder.menu, menuData);
        }
    }
}
