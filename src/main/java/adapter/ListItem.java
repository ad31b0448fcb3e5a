package adapter;

/**
 * One row of an ItemAdapter list. The adapter picks the row's view factory by the item's class.
 */
public interface ListItem {
}
