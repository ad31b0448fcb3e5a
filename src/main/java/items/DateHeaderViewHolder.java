/*
 * Factory inflates item_date_header under the list's parent and wraps the resulting TextView; bind
 * then writes the item's label into that same view, which serves as the binding root.
 */
package items;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import adapter.BindingViewHolder;
import adapter.ItemCallbacks;
import com.wellevel.equalizer.R;

import kotlin.jvm.functions.Function2;

/**
 * Holds one day heading of the history list (item_date_header, a single TextView).
 */
public final class DateHeaderViewHolder extends BindingViewHolder<ViewBinding, DateHeaderItem> {
    public DateHeaderViewHolder(TextView view) {
        // The lambda hands back the TextView as root, which bind casts back to set the label.
        super(() -> view);
    }

    @Override
    public void bind(DateHeaderItem item) {
        ((TextView) binding.getRoot()).setText(item.label);
    }

    /**
     * The ItemAdapter factory for DateHeaderItem rows. Headers take no clicks.
     */
    public static final class Factory implements Function2<ViewGroup, ItemCallbacks, DateHeaderViewHolder> {
        @Override
        public DateHeaderViewHolder invoke(ViewGroup parent, ItemCallbacks callbacks) {
            // The cast requires the layout's root to be a TextView; attachToRoot false leaves
            // adding the view to the list.
            TextView view = (TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_date_header, parent, false);
            return new DateHeaderViewHolder(view);
        }
    }
}
