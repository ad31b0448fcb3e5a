package items

import adapter.ListItem

/**
 * The day heading ("Today", "Yesterday" or a date) above that day's plays in the history list.
 */
data class DateHeaderItem(@JvmField val label: String) : ListItem
