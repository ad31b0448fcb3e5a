package adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import e2.a_2;

/**
 * The binding's root view becomes itemView and also supplies the holder's context.
 */
public abstract class BindingViewHolder<T extends a_2, R extends ListItem> extends RecyclerView.ViewHolder {
    public final Context context;
    public final T binding;

    public BindingViewHolder(T binding) {
        super(binding.d());
        this.binding = binding;
        Context context = binding.d().getContext();
        this.context = context;
    }

    public abstract void bind(R item);
}
