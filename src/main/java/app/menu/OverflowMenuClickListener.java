package app.menu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.view.menu.MenuPopupHelper;

import q.Q_2;

import util.collections.j_2;

import java.util.List;

/**
 * Opens the overflow popup for one row.
 */
public final class OverflowMenuClickListener
        implements View.OnClickListener {

    public final OverflowMenuViewHolder holder;
    public final ItemWithOverflowMenuData data;

    public OverflowMenuClickListener(ItemWithOverflowMenuData data, OverflowMenuViewHolder holder) {
        this.holder = holder;
        this.data = data;
    }

    public final void onClick(View view) {
        j_2.c(view);
        Context context = holder.context;
        ItemWithOverflowMenuData overflowData = data;
        Q_2 popupMenuHelper = new Q_2(context, view);
        List<MenuData> list = overflowData.menu;
        // The popup is rebuilt on every click, so its entries follow data.menu, in list order, as
        // it is at click time.
        for (MenuData menuData : list) {
            int i = 0;
            int i2 = 0;
            popupMenuHelper.a.a(i, i2, i2, menuData.text);
        }
        final OverflowMenuViewHolder overflowHolder = holder;
        final ItemWithOverflowMenuData item = data;
        // A selection is routed back through the holder to reach the listener.
        popupMenuHelper.d = new OverflowMenuItemClickListener(item, overflowHolder);
        MenuPopupHelper helper = popupMenuHelper.c;
        // A click while the popup is already showing does nothing. Showing requires an anchor,
        // otherwise it throws.
        if (!helper.isShowing()) {
            if (helper.mAnchorView == null) {
                throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
            }
            helper.showPopup(0, 0, false, false);
        }

    }
}
