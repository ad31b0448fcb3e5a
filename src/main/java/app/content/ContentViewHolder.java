package app.content;

import app.binding.TextBinding;
import app.menu.MenuViewHolder;

/**
 * Holder of a section header: shows the item's text.
 */
public final class ContentViewHolder extends MenuViewHolder<TextBinding, ContentItem> {

    public ContentViewHolder(TextBinding binding) {
        super(binding);
    }

    @Override
    public void bindItem(ContentItem item) {
        binding.textView.setText(item.title);
    }
}
