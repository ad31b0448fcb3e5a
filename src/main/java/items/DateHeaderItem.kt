package items

import adapter.ComparableItem

/**
 * The day heading ("Today", "Yesterday" or a date) above that day's plays in the history list.
 */
data class DateHeaderItem(@JvmField val label: String) : ComparableItem {
    /** Negative, so a heading's id never equals a play's id. */
    override fun getItemId(): Long = -1L - (label.hashCode().toLong() and 0xffffffffL)

    override fun isSameItem(other: ComparableItem): Boolean = other is DateHeaderItem && other.label == label

    override fun hasSameContent(other: ComparableItem): Boolean = other == this

    override fun applyChanges(other: ComparableItem) {}
}
