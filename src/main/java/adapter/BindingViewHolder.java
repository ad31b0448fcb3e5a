/*
 * Base holder for list rows built from a view binding: the binding's root becomes the item view,
 * its context is cached, and subclasses fill in the views in bind for each item.
 */
package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public abstract class BindingViewHolder<T extends ViewBinding, R extends ListItem> extends RecyclerView.ViewHolder {
    public final Context context;
    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
        Context context = binding.getRoot().getContext();
        this.context = context;
    }

    public abstract void bind(R item);
}
