/*
 * Holder for ItemWithOverflowMenuData rows, inflated from a layout with a text view and a button.
 * bindItem records the row in menu, sets the title and a fixed leading icon with padding on the
 * text view, and attaches a new OverflowMenuClickListener to the button. That listener opens the
 * popup and, through OverflowMenuItemClickListener, reports the chosen entry together with menu to
 * listener.
 */
package app.menu;

import app.measurement.ItemMenuListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.binding.ItemButtonBinding;

import androidx.appcompat.content.res.AppCompatResources;

import kotlin.jvm.internal.Intrinsics;

import app.equalizer.MenuItemData;

public final class OverflowMenuViewHolder extends MenuViewHolder {
    public ItemWithOverflowMenuData menu;
    /**
     * May be null, as when the adapter's fallback passes none; a popup choice then reaches no
     * callback.
     */
    public final ItemMenuListener listener;

    public OverflowMenuViewHolder(ViewGroup parent, ItemMenuListener listener) {
        super(createBinding(parent));
        this.listener = listener;
        ItemButtonBinding binding = (ItemButtonBinding) this.binding;
    }

    @Override
    public void bindItem(MenuItemData item) {
        ItemWithOverflowMenuData item2 = (ItemWithOverflowMenuData) item;
        Intrinsics.checkNotNullParameter(item2, "item");
        this.menu = item2;
        ItemButtonBinding binding = (ItemButtonBinding) this.binding;
        binding.textView.setText(item2.title);
        Context context = this.context;
        // The same icon resource is used for every row, and it is the one
        // ItemWithOverflowMenuData.toString reports.
        Drawable drawable = AppCompatResources.getDrawable(context, 2131231242);
        TextView textView = binding.textView;
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // The dimension is converted to a whole number of pixels, as setCompoundDrawablePadding
        // requires.
        int i2 = context.getResources().getDimensionPixelOffset(2131166051);
        textView.setCompoundDrawablePadding(i2);


        // A new listener is created on each bind and captures this row's data, so the popup lists
        // the entries of the row now shown rather than those of a row this holder displayed
        // earlier.
        View.OnClickListener clickListener = new OverflowMenuClickListener(item2, this);
        binding.button.setOnClickListener(clickListener);
    }

    private static ItemButtonBinding createBinding(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return ItemButtonBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
    }
}
