/*
 * List item contract with a numeric id and content checks. areItemsTheSame matches two items by id
 * alone, so items with different content still count as the same row.
 */
package adapter;

public interface ComparableItem extends ListItem {

    boolean hasSameContent(ComparableItem other);

    void applyChanges(ComparableItem other);

    boolean isSameItem(ComparableItem other);

    long getItemId();

    public static final class ItemComparators {
        public static boolean areItemsTheSame(ComparableItem oldItem, ComparableItem newItem) {
            return oldItem.getItemId() == newItem.getItemId();
        }
    }
}
