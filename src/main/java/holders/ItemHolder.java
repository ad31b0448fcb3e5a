package holders;

import adapter.BindingViewHolder;
import app.binding.ActionRowBinding;
import items.ArtworkLoader;
import items.LikedSongRowItem;

/**
 * Holds one liked-song row: title, artist and album art. item is the row last bound, which a click
 * hands to the list's callbacks.
 */
public final class ItemHolder extends BindingViewHolder<ActionRowBinding, LikedSongRowItem> {
    public LikedSongRowItem item;

    public ItemHolder(ActionRowBinding binding) {
        super(binding);
    }

    @Override
    public void bind(LikedSongRowItem item) {
        this.item = item;
        binding.text2.setText(item.title);
        binding.text1.setText(item.artist);
        ArtworkLoader.load(binding.imageView, item.artwork);
    }
}
