/*
 * RecyclerView decoration that looks up each child's item in the menu adapter's list. When the
 * item is a full-width menu entry or a content item, it applies the configured padding as the
 * child's offsets. Other items keep the default offsets set by the superclass.
 */
package app.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.content.ContentItem;
import app.equalizer.MenuItemData;
import app.menu.FullWidthMenuData;
import app.menu.MenuAdapter;

import kotlin.collections.CollectionsKt;

/**
 * ItemDecoration for applying spacing
 */
public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MenuAdapter adapter;
    public final ItemSpacingConfig spacing;

    public ItemSpacingDecoration(MenuAdapter adapter, ItemSpacingConfig spacing) {
        super();
        this.adapter = adapter;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view being removed can report NO_POSITION (-1). getOrNull then returns null, and no
        // padding is applied.
        int position = parent.getChildAdapterPosition(view);

        MenuItemData item = (MenuItemData) CollectionsKt.getOrNull(adapter.items, position);


        // Both type checks apply the same padding, so an item matching either check gets identical
        // offsets.
        if (item instanceof FullWidthMenuData) {
            outRect.set(spacing.leftPadding, spacing.topPadding, spacing.rightPadding, spacing.bottomPadding);
        }
        if (item instanceof ContentItem) {
            outRect.set(spacing.leftPadding, spacing.topPadding, spacing.rightPadding, spacing.bottomPadding);
        }
    }
}
