/*
 * Draws a FullWidthMenuData row from a layout with two text views. The constructor styles the row
 * once per holder: a rounded filled background with a ripple on the root, an accent badge on
 * textView1 with only two diagonal corners rounded, and a click handler built from the listener
 * and this holder. Each bindItem call then stores the row in menu, puts the title and leading icon
 * on textView2, and shows the badge only for premium rows that are still locked. createBinding
 * runs before the superclass stores the binding, so a layout that lacks a required view fails when
 * the holder is built.
 */
package app.menu;

import app.measurement.ItemMenuListener;

import kotlin.collections.CollectionsKt;


import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TwoTextBinding;

import app.equalizer.viewmodel.MainClickListener;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import app.equalizer.MenuItemData;
import app.settings.AppPrefs;
import app.settings.EqualizerUtils;

import com.wellevel.equalizer.R;

import java.util.List;

public final class FullWidthMenuViewHolder extends MenuViewHolder {

    /**
     * Null until the first bindItem call; after that it holds the row most recently bound to this
     * holder.
     */
    public FullWidthMenuData menu;

    public FullWidthMenuViewHolder(final ViewGroup parent, ItemMenuListener listener) {
        super(createBinding(parent));

        TwoTextBinding twoTextBinding = (TwoTextBinding) this.binding;
        View root2 = twoTextBinding.root;
        int color = EqualizerUtils.resolveThemeAttribute(context, R.attr.backgroundElevated3);
        float radius = context.getResources().getDimension(2131166051);
        // The list holds eight equal values because GradientDrawable takes an x radius and a y
        // radius for each of the four corners.
        List<Float> asList = CollectionsKt.listOf(new Float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        if (root2 != null) {
            GradientDrawable drawable = new GradientDrawable();
            // Shape 0 is GradientDrawable.RECTANGLE, so together with the radii it draws a rounded
            // rectangle.
            drawable.setShape(0);
            drawable.setColor(color);
            drawable.setCornerRadii(CollectionsKt.toFloatArray(asList));
            root2.setBackground(drawable);
            // The color list has a single empty state set, which matches every state. With no mask
            // and the background just set as its content, the ripple draws over the rounded fill.
            root2.setForeground(new RippleDrawable(new ColorStateList(new int[][]{new int[0]}, new int[]{root2.getContext().getColor(2131100604)}), null, root2.getBackground()));
        }

        int color4 = EqualizerUtils.resolveThemeAttribute(context, R.attr.accent);
        // Read as GradientDrawable corner pairs (top-left, top-right, bottom-right, bottom-left),
        // the zeros square off the top-left and bottom-right corners, leaving only the top-right
        // and bottom-left rounded.
        List<Float> asList4 = CollectionsKt.listOf(new Float[]{Float.valueOf(0.0f),
                Float.valueOf(0.0f),
                Float.valueOf(context.getResources().getDimension(2131166051)),
                Float.valueOf(context.getResources().getDimension(2131166051)),
                Float.valueOf(0.0f),
                Float.valueOf(0.0f),
                Float.valueOf(context.getResources().getDimension(2131166051)),
                Float.valueOf(context.getResources().getDimension(2131166051))});
        EqualizerUtils.setRoundedBackground(twoTextBinding.textView1, color4, asList4);
        View.OnClickListener item2 = new MainClickListener(2, listener, this);
        twoTextBinding.root.setOnClickListener(item2);
    }

    @Override
    public void bindItem(MenuItemData item) {
        FullWidthMenuData item2 = (FullWidthMenuData) item;
        Intrinsics.checkNotNullParameter(item2, "item");
        // The row is kept here so code that holds this holder can reach whichever row it currently
        // shows after recycling.
        this.menu = item2;
        TwoTextBinding binding = (TwoTextBinding) this.binding;
        binding.textView2.setText(item2.title);
        // The icon is resolved on every bind because one holder is reused for rows with different
        // icons.
        Drawable menuIcon = AppCompatResources.getDrawable(context, item2.menuIconRes);
        binding.textView2.setCompoundDrawablesWithIntrinsicBounds(
                menuIcon, null, null, null
        );
        View view = binding.textView1;
        boolean premium = item2.premium;
        // The badge shows only when all three hold: the row is premium, pro is not unlocked, and
        // this purchaseId was not shown today. For example, a premium row with pro locked shows
        // the badge until it has been shown today; any failing condition sets GONE, so the badge
        // takes no space.
        boolean walk = premium && !AppPrefs.isProUnlocked() && !AppPrefs.wasPresetShownToday(item2.purchaseId);
        if (walk) view.setVisibility(View.VISIBLE);
        else view.setVisibility(View.GONE);
    }

    private static TwoTextBinding createBinding(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(parent.getContext());
        View root = layoutInflaterFrom.inflate(2131558500, parent, false);
        // i follows the id being looked up, so the exception names the first child that is
        // missing.
        int i = 2131362699;
        TextView textView1 = (TextView) ViewBindings.findChildViewById(root, 2131362699);
        if (textView1 != null) {
            i = 2131362714;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, 2131362714);
            if (textView2 != null) {
                return new TwoTextBinding((ConstraintLayout) root, textView1, textView2);
            }
        }
        // Reached when either text view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: " .concat(root.getResources().getResourceName(i)));
    }
}
