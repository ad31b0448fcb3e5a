package app.equalizer;

/**
 * A row of the shared menu list (app.menu.MenuAdapter): full-width rows, rows with an overflow
 * menu, section headers and action cards.
 */
public interface MenuItemData {
}
