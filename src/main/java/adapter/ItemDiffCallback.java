package adapter;

import androidx.recyclerview.widget.DiffUtil;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<ListItem> {

    /**
     * It has no fields, so one shared instance serves every ItemAdapter.
     */
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    /**
     * Comparable items match by id; any other item only matches itself.
     */
    @Override
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        if (oldItem instanceof ComparableItem && newItem instanceof ComparableItem) {
            return ComparableItem.ItemComparators.areItemsTheSame((ComparableItem) oldItem, (ComparableItem) newItem);
        }
        return oldItem == newItem;
    }

    /**
     * Comparable items decide for themselves; any other item compares with equals.
     */
    @Override
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        if (oldItem instanceof ComparableItem && newItem instanceof ComparableItem) {
            return ((ComparableItem) oldItem).hasSameContent((ComparableItem) newItem);
        }
        return oldItem.equals(newItem);
    }
}
