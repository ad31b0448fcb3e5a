/*
 * Builds the theme settings screen. After the view is created it binds the required children, then
 * fills a row of three style cards and a grid of nine color cards. A card's stroke is highlighted
 * when its item's value equals the stored preference. Each card gets a click listener that saves a
 * new value and calls populateStyles or populateColors to redraw. Both methods clear their
 * container first and need binding and AppPrefs.prefs set. Cards are squared by setting height to
 * width, now or on a later layout.
 */
package app.theme;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.equalizer.viewmodel.ProfileSearchClickListener;

import java.util.Iterator;
import java.util.List;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.settings.AppPrefs;

import databinding.ThemeFragmentBinding;

import com.wellevel.equalizer.R;

public final class ThemeFragment extends Fragment {

    /**
     * Set in onViewCreated; both populate methods throw UninitializedPropertyAccessException if
     * they run before it is assigned.
     */
    public ThemeFragmentBinding binding;

    public ThemeFragment() {
        // Passes a layout resource id to Fragment's constructor, so the default onCreateView
        // inflates that layout.
        super(2131558491);
        ThemeFragmentOwnerLambda ownerLambda = new ThemeFragmentOwnerLambda(this);
        // Sets up a ThemeViewModel lazy scoped to this fragment's own ViewModelStore, supplied
        // through the owner and store lambdas.
        FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeViewModel.class),
                new ViewModelStoreLambda(ownerLambda), () -> getDefaultViewModelCreationExtras(), null);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");

        // id tracks the view being looked up, so a failed lookup can name that view in the
        // exception.
        int id = 2131361910;

        // Children are looked up in turn and the chain stops at the first null; all eight must
        // exist, though only three of them plus the root go into the binding.
        ConstraintLayout buttonAutoEq = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361910);
        if (buttonAutoEq != null) {
            id = 2131361988;

            ConstraintLayout chipButtonAutoEq = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131361988);
            if (chipButtonAutoEq != null) {
                id = 2131362246;

                LinearLayout dialog0 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362246);
                if (dialog0 != null) {
                    id = 2131362247;

                    LinearLayout layoutStyles = (LinearLayout) ViewBindings.findChildViewById(view, 2131362247);
                    if (layoutStyles != null) {
                        id = 2131362250;

                        GridLayout layoutColors = (GridLayout) ViewBindings.findChildViewById(view, 2131362250);
                        if (layoutColors != null) {
                            id = 2131362627;

                            MaterialToolbar pillMenu = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362627);
                            if (pillMenu != null) {
                                id = 2131362710;

                                TextView presetTitle = (TextView) ViewBindings.findChildViewById(view, 2131362710);
                                if (presetTitle != null) {
                                    id = 2131362711;

                                    TextView textAutoEq = (TextView) ViewBindings.findChildViewById(view, 2131362711);
                                    if (textAutoEq != null) {
                                        // The root view is cast to NestedScrollView, so the
                                        // layout's root must be one.
                                        binding = new ThemeFragmentBinding((NestedScrollView) view, layoutStyles,
                                                layoutColors, pillMenu);
                                        pillMenu.setNavigationOnClickListener(new ProfileSearchClickListener(2, this));
                                        // Both populate methods read binding, so they run only
                                        // after it is set.
                                        populateStyles();
                                        populateColors();
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null. For example, if layoutColors is missing, id is
        // 2131362250 and that resource's name ends the message.
        String missing = view.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }

    /**
     * Rebuilds the color grid from scratch. It clears the grid, creates nine items with values 0
     * to 8 and colors from resources, and inflates one card per item. Called from onViewCreated
     * and again by ColorClickListener.
     */
    public final void populateColors() {
        ThemeFragmentBinding themeFragmentBinding = binding;
        if (themeFragmentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        GridLayout binder = (GridLayout) themeFragmentBinding.layoutColors;
        // Clearing first makes repeated calls replace the cards instead of appending more.
        binder.removeAllViews();

        Context context = requireContext();
        // Mask 8 forces imageRes to null, so color items carry only a color.
        List<ThemeItemData> list = CollectionsKt.listOf(new ThemeItemData[]{
                new ThemeItemData(0, "Default",          context.getColor(2131099700), null, 8),
                new ThemeItemData(1, "Strawberry",        context.getColor(2131100620), null, 8),
                new ThemeItemData(2, "Plum",              context.getColor(2131100653), null, 8),
                new ThemeItemData(3, "Elder",             context.getColor(2131099771), null, 8),
                new ThemeItemData(4, "Cerulean",          context.getColor(2131099681), null, 8),
                new ThemeItemData(5, "Teal",              context.getColor(2131099767), null, 8),
                new ThemeItemData(6, "Sushi",             context.getColor(2131100657), null, 8),
                new ThemeItemData(7, "Orange",            context.getColor(2131100594), null, 8),
                new ThemeItemData(8, "Contrast",          context.getColor(2131100598), null, 8)
        });

        // index counts items; a negative value would mean int overflow, which throwIndexOverflow
        // reports.
        int index = 0;
        for (Object next : list) {
            int int1 = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();

                throw null;
            }
            ThemeItemData item = (ThemeItemData) next;

            // Set up the layout and params
            View root = View.inflate(requireContext(), 2131558510, null);

            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            // Width 0 with column weight 1.0 shares the grid's width equally among columns, and -2
            // is WRAP_CONTENT. Integer.MIN_VALUE is GridLayout.UNDEFINED, letting the grid place
            // the item in the next free cell.
            layoutParams.width = 0;
            layoutParams.height = -2;
            layoutParams.columnSpec = GridLayout.spec(Integer.MIN_VALUE, 1.0f);

            root.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams params = root.getLayoutParams();
            ViewGroup.MarginLayoutParams marginParams;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                marginParams = (ViewGroup.MarginLayoutParams) params;
            } else {
                marginParams = null;
            }

            // GridLayout.LayoutParams extends MarginLayoutParams, so this branch always runs here
            // and sets the same margin on all four sides.
            if (marginParams != null) {
                marginParams.setMargins(
                        this.requireContext().getResources().getDimensionPixelOffset(2131166112),
                        this.requireContext().getResources().getDimensionPixelOffset(2131166112),
                        this.requireContext().getResources().getDimensionPixelOffset(2131166112),
                        this.requireContext().getResources().getDimensionPixelOffset(2131166112)
                );
            }

            ImageView imageView = root.findViewById(2131362216);
            if (imageView != null) {
                // The icon is tinted with the item's color instead of having its own image.
                imageView.setImageTintList(ColorStateList.valueOf(item.color));
            }

            TextView titleTextView = root.findViewById(2131362714);
            if (titleTextView != null) {
                titleTextView.setText(item.title);
            }

            MaterialCardView card = root.findViewById(2131362024);
            // Every card starts with the unselected stroke; only the item matching the preference
            // is re-stroked below.
            card.setStrokeColor(requireContext().getColor(2131100600));

            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }

            // The stored color defaults to 0 when the key is absent, so the first item (value 0)
            // is then highlighted.
            if (prefs.getInt("alf5sdj4lw5j30234j2l423", 0) == item.value) {
                Context ctx = requireContext();
                TypedValue typedValue = new TypedValue();
                // colorPrimary is resolved from the current theme, so the highlight uses the
                // active accent.
                ctx.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                card.setStrokeColor(typedValue.data);
            }

            // Added before the layout checks, so the card has a parent that will lay it out.
            binder.addView(root);

            // Layout listeners: square up only when laid out
            if (!binder.isLaidOut() || binder.isLayoutRequested()) {
                // One listener is added per card, so up to nine run on the grid's next layout,
                // each removing itself after it runs.
                binder.addOnLayoutChangeListener(new ColorCardLayoutListener(card));
            } else if (!card.isLaidOut() || card.isLayoutRequested()) {
                // The grid is ready but this card is not, so squaring waits for the card's own
                // next layout.
                card.addOnLayoutChangeListener(new ColorSquareLayoutListener());
            } else {
                // Both are laid out and the width is final, so the card is squared now: 96 px wide
                // gives height 96. The height changes only if the card has LinearLayout params.
                ViewGroup.LayoutParams cardParams = card.getLayoutParams();
                LinearLayout.LayoutParams layoutParams2;
                if (cardParams instanceof LinearLayout.LayoutParams) {
                    layoutParams2 = (LinearLayout.LayoutParams) cardParams;
                } else {
                    layoutParams2 = null;
                }

                if (layoutParams2 != null) {
                    layoutParams2.height = card.getWidth();
                }
                card.requestLayout();
            }

            // The listener captures this item and fragment; a tap saves item.value and redraws
            // this grid.
            card.setOnClickListener(new ColorClickListener(item, this));

            index = int1;
        }
    }

    /**
     * Rebuilds the style row. It clears the row, creates three items with values -1, 1 and 2,
     * string titles and drawable images, and inflates one equal-width card per item. Called from
     * onViewCreated and by StyleClickListener.
     */
    public final void populateStyles() {
        ThemeFragmentBinding styleBinder = binding;
        if (styleBinder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        LinearLayout layoutStyles = (LinearLayout) styleBinder.layoutStyles;
        layoutStyles.removeAllViews();

        Context context = requireContext();

        // Mask 4 replaces the passed color 0 with -16777216; these items show their image, not a
        // tint.
        List<ThemeItemData> list = CollectionsKt.listOf(new ThemeItemData[]{
                new ThemeItemData(-1, context.getString(2131951824), 0, Integer.valueOf(2131231266), 4),
                new ThemeItemData(1, context.getString(2131951903), 0, Integer.valueOf(2131231265), 4),
                new ThemeItemData(2, context.getString(2131951732), 0, Integer.valueOf(2131231264), 4)
        });

        Iterator<ThemeItemData> iterator = list.iterator();
        if (!iterator.hasNext()) {
            return;
        }

        int index = 0;
        while (iterator.hasNext()) {
            ThemeItemData item = iterator.next();
            int position = index + 1;

            if (index < 0) {
                CollectionsKt.throwIndexOverflow();

                throw null;
            }

            // Inflate and configure the view
            View root = View.inflate(requireContext(), 2131558509, null);

            // Width 0 with weight 1.0 makes the three cards split the row equally; -2 is
            // WRAP_CONTENT height.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -2, 1.0f);
            root.setLayoutParams(layoutParams);

            // Only cards after the first get a start margin, so space appears between cards but
            // not before the first.
            if (index != 0) {
                ViewGroup.LayoutParams params = root.getLayoutParams();
                ViewGroup.MarginLayoutParams marginParams;

                if (params instanceof ViewGroup.MarginLayoutParams) {
                    marginParams = (ViewGroup.MarginLayoutParams) params;
                } else {
                    marginParams = null;
                }
                if (marginParams != null) {
                    marginParams.setMarginStart(
                            this.requireContext().getResources().getDimensionPixelOffset(2131166062)
                    );
                }
            }

            Integer imageRes = item.imageRes;
            // imageRes is nullable in ThemeItemData, so the image is set only when present.
            if (imageRes != null) {
                ImageView imageView = root.findViewById(2131362214);
                if (imageView != null) {
                    imageView.setImageResource(imageRes);
                }
            }

            TextView titleTextView = root.findViewById(2131362714);
            if (titleTextView != null) {
                titleTextView.setText(item.title);
            }

            MaterialCardView card = root.findViewById(2131362024);
            card.setStrokeColor(requireContext().getColor(2131100600));

            SharedPreferences sharedPreferences = AppPrefs.prefs;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mPref");
                throw null;
            }

            // Parsed the way StyleClickListener writes it; with no stored value, the "-1" default
            // highlights the item with value -1.
            String savedStyle = sharedPreferences.getString("23455434jgfgjlkjfdfd", "-1");
            int prefTheme = savedStyle != null ? Integer.parseInt(savedStyle) : -1;
            if (prefTheme == item.value) {
                Context themeContext = requireContext();
                TypedValue typedValue = new TypedValue();
                themeContext.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                card.setStrokeColor(typedValue.data);
            }

            layoutStyles.addView(root);

            // Layout listeners: square up only when laid out
            if (!layoutStyles.isLaidOut() || layoutStyles.isLayoutRequested()) {
                // Same three cases as in populateColors: wait for the row's layout, else for the
                // card's, else square the card now.
                layoutStyles.addOnLayoutChangeListener(new StyleCardLayoutListener(card));
            } else if (!card.isLaidOut() || card.isLayoutRequested()) {
                card.addOnLayoutChangeListener(new StyleSquareLayoutListener());
            } else {
                ViewGroup.LayoutParams params = card.getLayoutParams();
                LinearLayout.LayoutParams cardParams;

                if (params instanceof LinearLayout.LayoutParams) {
                    cardParams = (LinearLayout.LayoutParams) params;
                } else {
                    cardParams = null;
                }
                if (cardParams != null) {
                    cardParams.height = card.getWidth();
                }
                card.requestLayout();
            }

            card.setOnClickListener(new StyleClickListener(item, this));

            // Prepare for the next iteration
            if (iterator.hasNext()) {
                index = position;
                continue;
            }
            return;
        }
    }
}
