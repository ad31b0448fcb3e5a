/*
 * On each tap, builds a PopupMenu anchored at the tapped view with one entry per MenuData in the
 * row's data, in list order, then shows it. Each entry's item id and order equal its list index,
 * which OverflowMenuItemClickListener uses to find the chosen MenuData again. A new popup and a
 * new item listener are created on every click.
 */
package app.menu;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class OverflowMenuClickListener
        implements View.OnClickListener {

    public final OverflowMenuViewHolder holder;
    public final ItemWithOverflowMenuData data;

    public OverflowMenuClickListener(ItemWithOverflowMenuData data, OverflowMenuViewHolder holder) {
        this.holder = holder;
        this.data = data;
    }

    public final void onClick(View view) {
        // Throws if the clicked view is null.
        Intrinsics.checkNotNull(view);
        Context context = holder.context;
        ItemWithOverflowMenuData overflowData = data;
        PopupMenu popupMenuHelper = new PopupMenu(context, view);
        List<MenuData> list = overflowData.menu;
        int i2 = 0;
        for (MenuData menuData : list) {
            int i = 0;
            // Each entry goes in group 0 with id and order both set to its index. For example, the
            // third MenuData gets id 2 and order 2, so data.menu.get(2) finds it again.
            popupMenuHelper.getMenu().add(i, i2, i2, menuData.text);
            i2++;
        }
        final OverflowMenuViewHolder overflowHolder = holder;
        final ItemWithOverflowMenuData item = data;
        popupMenuHelper.setOnMenuItemClickListener(new OverflowMenuItemClickListener(item, overflowHolder));
        popupMenuHelper.show();

    }
}
