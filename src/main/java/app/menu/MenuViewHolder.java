package app.menu;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import e2.a_2;

import app.equalizer.MenuItemData;

import util.collections.j_2;

import java.util.List;

/**
 * Base holder. The binding's root becomes the item view, and the context is read from that root
 * once, at construction.
 */
public abstract class MenuViewHolder
        <T extends a_2, R extends MenuItemData>
        extends RecyclerView.ViewHolder {

    public final Context context;
    public final T binding;

    public MenuViewHolder(T binding) {
        super(binding.d());
        this.binding = binding;
        Context context = binding.d().getContext();
        j_2.e(context, "getContext(...)");
        this.context = context;
    }

    public abstract void bindItem(R item);

    /**
     * By default payloads are ignored, so a partial update changes nothing unless a subclass
     * overrides this.
     */
    public void bindPayloads(R item, List<Object> payloads) {
        j_2.f(item, "item");
        j_2.f(payloads, "payloads");
    }
}
