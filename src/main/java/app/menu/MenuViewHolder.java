/*
 * Base holder for menu rows. It keeps the binding and the context of its root view so subclasses
 * can resolve resources and style views. It declares bindItem for a full bind and bindPayloads for
 * a partial one; bindPayloads only checks its arguments, so a subclass must override it to apply
 * payloads.
 */
package app.menu;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import app.equalizer.MenuItemData;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class MenuViewHolder
        <T extends ViewBinding, R extends MenuItemData>
        extends RecyclerView.ViewHolder {

    public final Context context;
    public final T binding;

    public MenuViewHolder(T binding) {
        // The binding's root becomes itemView, so the binding has to exist before super runs; that
        // is why subclasses build it in a static method.
        super(binding.getRoot());
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.context = context;
    }

    public abstract void bindItem(R item);

    /**
     * Does nothing beyond the null checks unless a subclass overrides it.
     */
    public void bindPayloads(R item, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
    }
}
