/*
 * Equality and hash depend only on title, so two headers with the same text are equal. A null
 * title works too, since Objects.equals and Objects.hashCode accept null.
 */
package app.content;

import app.equalizer.MenuItemData;

import java.io.Serializable;
import java.util.Objects;

/**
 * Section header of a menu list: one line of text.
 */
public final class ContentItem implements MenuItemData, Serializable {

    public final String title;

    public ContentItem(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ContentItem && Objects.equals(title, ((ContentItem) obj).title);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(title);
    }

    @Override
    public String toString() {
        return "ContentItem(title=" + title + ")";
    }
}
