package app.card;

import android.view.View;

import app.binding.ItemMenuWithIconBinding;
import app.menu.CardItem;
import app.menu.MenuViewHolder;
import app.settings.AppPrefs;

/**
 * Holder of an action card: icon, title and, for a premium card while pro is locked, the badge.
 */
public final class CardViewHolder extends MenuViewHolder<ItemMenuWithIconBinding, CardItem> {

    /** The card bound last; clicks report this one. */
    public CardItem item;

    public CardViewHolder(ItemMenuWithIconBinding binding) {
        super(binding);
    }

    @Override
    public void bindItem(CardItem item) {
        this.item = item;
        binding.imageView.setImageResource(item.iconRes);
        binding.textView2.setText(item.title);
        binding.textView1.setVisibility(item.premium && !AppPrefs.isProUnlocked() ? View.VISIBLE : View.GONE);
    }
}
