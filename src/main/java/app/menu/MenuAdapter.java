/*
 * RecyclerView adapter over a list of MenuItemData that picks a holder type for each kind of row.
 * getItemViewType maps each data class to a code, onCreateViewHolder builds the holder for that
 * code, and onBindViewHolder passes the row at each position to the holder's bindItem, or to
 * bindPayloads for partial updates. Holders share the single ItemMenuListener given at
 * construction, except the fallback holder, which gets none. The adapter sends no change
 * notifications itself, so whoever assigns items must notify it.
 */
package app.menu;

import app.measurement.ItemMenuListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;


import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemMenuWithIconBinding;
import app.binding.TextBinding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.equalizer.MenuItemData;
import app.settings.EqualizerUtils;

import app.content.ContentClickListener;
import app.content.ContentItem;
import app.content.ContentViewHolder;

import app.card.CardClickListener;
import app.card.CardLongClickListener;
import app.card.CardViewHolder;

import com.wellevel.equalizer.R;

import java.util.List;

public final class MenuAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemMenuListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before any data is assigned.
     */
    public List<? extends MenuItemData> items = CollectionsKt.emptyList();

    public MenuAdapter(ItemMenuListener listener) {
        this.listener = listener;
    }

    /**
     * For callers that only handle taps on full-width rows (the shortcut list): the function gets
     * the tapped row.
     */
    public MenuAdapter(final Function1<? super FullWidthMenuData, Unit> onItemClick) {
        // Only onItemClick is overridden to forward the tapped row to the function; the other
        // ItemMenuListener callbacks keep their inherited behavior. The argument 14 is passed
        // as-is.
        this(new ItemMenuListener(14) {
            @Override
            public void onItemClick(FullWidthMenuData item) {
                onItemClick.invoke(item);
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // A null element throws here, so items must not contain nulls.
        MenuItemData data = items.get(i);
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof FullWidthMenuData) {
            return 1;
        }
        if (data instanceof ItemWithOverflowMenuData) {
            return 2;
        }
        if (data instanceof ContentItem) {
            return 2003;
        }
        if (data instanceof CardItem) {
            return 2004;
        }
        // Any other data type falls back to code 1, the full-width holder. Each code returned here
        // must match a branch in onCreateViewHolder.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast relies on onCreateViewHolder having produced a MenuViewHolder for this
        // position.
        MenuViewHolder a = (MenuViewHolder) holder;
        MenuItemData data = items.get(i);
        a.bindItem(data);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List<Object> payloads) {
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind. A non-empty list goes to bindPayloads, whose
        // base version only checks its arguments, so a holder that does not override it leaves the
        // row as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, i);
        } else {
            MenuViewHolder a = (MenuViewHolder) holder;
            MenuItemData data = items.get(i);
            a.bindPayloads(data, payloads);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemMenuListener listener = this.listener;
        MenuViewHolder holder;
        // Codes 1 and 2 map to the two holder classes in this package.
        if (viewType == 1) {
            holder = new FullWidthMenuViewHolder(parent, listener);
        } else if (viewType == 2) {
            holder = new OverflowMenuViewHolder(parent, listener);
        } else if (viewType == 2003) {
            // ContentItem rows inflate a layout with a single text view and fail immediately if
            // that view is missing.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558501, parent, false);
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362714);
            if (textView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(2131362714)));
            }
            TextBinding binding = new TextBinding((ConstraintLayout) view, textView);
            holder = new ContentViewHolder(binding);
            ((TextBinding) holder.binding).root.setOnClickListener(new ContentClickListener());
        } else if (viewType == 2004) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
            // id of the view that is checked next, reported when it is missing
            int id = 2131362197;
            // Children are checked in this order: barrier, image, first text, second text,
            // background. The throw at the end reports the first one that is missing.
            if ((Barrier) ViewBindings.findChildViewById(view, 2131362197) != null) {
                id = 2131362213;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362213);
                if (imageView != null) {
                    id = 2131362699;
                    TextView textView1 = (TextView) ViewBindings.findChildViewById(view, 2131362699);
                    if (textView1 != null) {
                        id = 2131362714;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362714);
                        if (textView2 != null) {
                            id = 2131362735;
                            View backgroundView = ViewBindings.findChildViewById(view, 2131362735);
                            if (backgroundView != null) {
                                ItemMenuWithIconBinding binding = new ItemMenuWithIconBinding(
                                        (ConstraintLayout) view, imageView, textView1, textView2, backgroundView);
                                CardViewHolder cardHolder = new CardViewHolder(binding);
                                Context context = cardHolder.context;
                                // The card badge on textView1 gets the accent color with only the
                                // top-right and bottom-left corners rounded, the same shape the
                                // full-width rows use.
                                EqualizerUtils.setRoundedBackground(binding.textView1,
                                        EqualizerUtils.resolveThemeAttribute(context, R.attr.accent),
                                        CollectionsKt.listOf(new Float[]{0.0F, 0.0F,
                                                context.getResources().getDimension(2131166051),
                                                context.getResources().getDimension(2131166051), 0.0F, 0.0F,
                                                context.getResources().getDimension(2131166051),
                                                context.getResources().getDimension(2131166051)}));
                                // Click and long-click handlers are attached once when the holder
                                // is created. Returning here skips the shared holder variable used
                                // by the other branches.
                                binding.root.setOnClickListener(new CardClickListener(listener, cardHolder));
                                binding.root.setOnLongClickListener(new CardLongClickListener());
                                int color = EqualizerUtils.resolveThemeAttribute(context, R.attr.backgroundElevated1);
                                float radius = context.getResources().getDimension(2131166051);
                                // The card's background view uses the elevated1 color with the
                                // same radius on all corners.
                                EqualizerUtils.setRoundedRectBackground(binding.backgroundView, color, radius);
                                return cardHolder;
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        } else {
            // Any unrecognized code builds a full-width holder and passes null as its listener.
            holder = new FullWidthMenuViewHolder(parent, null);
        }
        return holder;
    }
}
