/*
 * A vertical card whose first child is an inflated header row with a switch and a title, and whose
 * later children are shown and enabled only while the card is checked. The constructor reads the
 * checked, locked and title attributes, builds the binding and wires the switch and the row to the
 * static toggle. toggle flips the checked state, updates the switch without re-firing its
 * listener, shows or hides the later children, animates the row background alpha and notifies an
 * optional listener. onFinishInflate reapplies the state once XML children exist, and
 * setEnabled/isEnabled are repurposed to set and read the checked state.
 */
package com.wellevel.equalizer.views;

import androidx.viewbinding.ViewBindings;


import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.equalizer.R;

import app.binding.SwitchRowBinding;

import app.settings.EqualizerUtils;

public final class CardSwitchLayout extends LinearLayout {
    public final SwitchRowBinding binding;
    /**
     * Runs 0 to 255 over 200 ms, and each frame writes the value into the row background alpha, so
     * start() fades the highlight in and reverse() fades it out.
     */
    public final ValueAnimator animator;
    /**
     * The card state that the switch, child visibility and row alpha are all pushed from;
     * isEnabled returns it.
     */
    public boolean checked;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Optional, and called only from toggle, so the constructor and setEnabled never notify it.
     */
    public OnSwitchToggledListener switchListener;

    public CardSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Stays null without attributes, and every read below then falls back to false or an empty
        // title.
        TypedArray a = attrs != null ?
                context.obtainStyledAttributes(attrs, R.styleable.CardSwitchLayout, 0, 0)
                : null;

        // attachToRoot is true, so the inflated content is added as children of this layout ahead
        // of any children declared in XML; the child loops below start at index 1 and so leave the
        // first one alone.
        LayoutInflater.from(context).inflate(2131558456, this, true);
        View root = getRootView();
        // id is reassigned before each lookup, so the exception thrown on a miss names the view
        // that was not found.
        int id = R.id.csl_sw_main;
        View view = ViewBindings.findChildViewById(root, id);
        if (view != null) {
            JSwitch jSwitch = (JSwitch) view;
            id = R.id.csl_tv_main;
            View view1 = ViewBindings.findChildViewById(root, id);
            if (view1 != null) {
                TextView textView = (TextView) view1;
                id = R.id.row;
                View view2 = ViewBindings.findChildViewById(root, id);
                if (view2 != null) {
                    SwitchRowBinding binding = new SwitchRowBinding(root, jSwitch, textView, (LinearLayout) view2);
                    this.binding = binding;

                    setOrientation(LinearLayout.VERTICAL);

                    // dynamic theme background
                    EqualizerUtils.setUniformRoundedBackground(this,
                            EqualizerUtils.resolveThemeAttribute(context, R.attr.backgroundElevated2),
                            context.getResources().getDimension(2131166051)
                    );
                    // The row gets the backgroundElevated1 colour with the same dimension value,
                    // and its background alpha is what the animator drives.
                    EqualizerUtils.setUniformRoundedBackground(view2,
                            EqualizerUtils.resolveThemeAttribute(context, R.attr.backgroundElevated1),
                            context.getResources().getDimension(2131166051)
                    );
                    binding.row.setClipToOutline(true);

                    // Styleable index 0 is read as the checked flag and index 1 as locked; both
                    // default to false because DEFAULT_VALUE is 0.
                    checked = (a != null) && a.getBoolean(0, DEFAULT_VALUE != 0);

                    getTitle().setText((a != null) ? a.getString(2) != null ? a.getString(2) : "" : "");

                    boolean locked = (a != null) && a.getBoolean(1, DEFAULT_VALUE != 0);
                    if (a != null) {
                        a.recycle();
                    }

                    animator = ValueAnimator.ofInt(0, 255);
                    animator.setDuration(200);
                    animator.addUpdateListener(new BackgroundAlphaListener(this));

                    // A locked card is always checked, keeps the switch's space but hides it, and
                    // gets no listeners below, so neither the switch nor a row tap can change it.
                    if (locked) {
                        checked = true;
                        getSwitch().setVisibility(View.INVISIBLE);
                    }

                    // When built from XML, children declared inside this layout are not attached
                    // yet, so these calls reach only the inflated row's siblings that exist now;
                    // onFinishInflate repeats them.
                    getSwitch().setCheckedSilently(checked);
                    setChildrenEnabled(checked);
                    setChildrenVisible(checked);
                    // The row background starts fully transparent whatever checked is;
                    // onFinishInflate raises it to 255 when checked.
                    view2.getBackground().setAlpha(DEFAULT_VALUE);

                    if (!locked) {
                        getSwitch().setOnCheckedChangeListener(new CheckChangeListener(this));
                        view2.setOnClickListener(new MultiActionClickListener(this));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
    }

    /**
     * Flips the stored flag instead of reading the switch; in this class every programmatic switch
     * change goes through setCheckedSilently, so a user tap is the only thing that moves the
     * switch first. Example: checked false and the row is tapped: checked becomes true, the switch
     * turns on without firing CheckChangeListener, the later children show and enable, the
     * animator starts from alpha 0 and the listener receives true.
     */
    public static void toggle(CardSwitchLayout layout) {
        boolean newStatus = !layout.checked;
        layout.checked = newStatus;
        layout.getSwitch().setCheckedSilently(newStatus);
        layout.setChildrenVisible(newStatus);
        layout.setChildrenEnabled(newStatus);
        layout.animateBackground(newStatus);

        OnSwitchToggledListener listener = layout.switchListener;
        if (listener != null) {
            listener.onToggled(layout, newStatus);
        }
    }

    /**
     * Sets the view itself, then recurses depth-first into every child of a ViewGroup, so nested
     * controls inside a card child follow the card state too.
     */
    public static final void setViewEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = group.getChildAt(i);
                setViewEnabledRecursive(child, enabled);
            }
        }
    }

    private final JSwitch getSwitch() {
        JSwitch jSwitch = binding.cslSwMain;
        return jSwitch;
    }

    /**
     * Chooses a direction from the current row background alpha. start() runs 0 to 255 and reverse()
     * runs back toward 0. Nothing runs when the alpha is already at its target.
     */
    public final void animateBackground(boolean isChecked) {
        int currentAlpha = binding.row.getBackground().getAlpha();

        // If the fade-in is still running, reverse() turns it around from its current value;
        // otherwise it plays from 255 down to 0.
        if (isChecked && currentAlpha < 255) {
            if (animator != null) {
                animator.start();
            }
        } else if (!isChecked && currentAlpha > DEFAULT_VALUE && animator != null) {
            animator.reverse();
        }
    }

    /**
     * Starts at index 1, skipping the first child added by the constructor's inflate, and recurses
     * into each later child.
     */
    public final void setChildrenEnabled(boolean enabled) {
        int end = getChildCount();
        for (int i = 1; i < end; i++) {
            View child = getChildAt(i);
            setViewEnabledRecursive(child, enabled);
        }
    }

    public final void setChildrenVisible(boolean isChecked) {
        // GONE rather than INVISIBLE, so an unchecked card collapses to its header row.
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        int end = getChildCount();
        for (int i = 1; i < end; i++) {
            View child = getChildAt(i);
            child.setVisibility(visibility);
        }
    }

    public final SwitchRowBinding getBinding() {
        return binding;
    }

    public final TextView getTitle() {
        TextView textView = binding.cslTvMain;
        return textView;
    }

    /**
     * Reports the checked state instead of the View enabled flag.
     */
    @Override
    public final boolean isEnabled() {
        return checked;
    }

    /**
     * Children written inside this layout in XML exist only from here on, so the state pushed in
     * the constructor is applied again; the row alpha snaps straight to 255 or 0 to match checked.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        getSwitch().setCheckedSilently(checked);
        setChildrenEnabled(checked);
        setChildrenVisible(checked);
        binding.row.getBackground().setAlpha(checked ? 255 : DEFAULT_VALUE);
    }

    /**
     * Acts as a checked setter: it updates the switch silently and snaps the row alpha without
     * animation. It does not call super.setEnabled or notify switchListener.
     */
    @Override
    public void setEnabled(boolean enabled) {
        checked = enabled;
        getSwitch().setCheckedSilently(enabled);
        binding.row.getBackground().setAlpha(enabled ? 255 : DEFAULT_VALUE);
        setChildrenEnabled(enabled);
        setChildrenVisible(enabled);
    }

    public final void setOnSwitchCheckedChangeListener(OnSwitchToggledListener listener) {
        switchListener = listener;
    }

    public interface OnSwitchToggledListener {
        void onToggled(CardSwitchLayout view, boolean isChecked);
    }

    /**
     * isChecked is ignored, because toggle flips the stored state, which equals the switch's new
     * value while the two are in step.
     */
    private static final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        private final CardSwitchLayout owner;

        CheckChangeListener(CardSwitchLayout owner) {
            this.owner = owner;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CardSwitchLayout.toggle(owner);
        }
    }

    /**
     * Attached to the header row, so a tap anywhere on the row toggles the same way the switch
     * does.
     */
    private static final class MultiActionClickListener implements OnClickListener {
        private final CardSwitchLayout owner;

        MultiActionClickListener(CardSwitchLayout owner) {
            this.owner = owner;
        }

        public void onClick(View v) {
            CardSwitchLayout.toggle(owner);
        }
    }

    private static final class BackgroundAlphaListener implements ValueAnimator.AnimatorUpdateListener {
        private final CardSwitchLayout owner;

        BackgroundAlphaListener(CardSwitchLayout owner) {
            this.owner = owner;
        }

        public void onAnimationUpdate(ValueAnimator animation) {
            Object animatedValue = animation.getAnimatedValue();
            // The ofInt animator yields Integer values; any other type is skipped.
            Integer alpha = (animatedValue instanceof Integer) ? (Integer) animatedValue : null;
            if (alpha != null) {
                owner.binding.row.getBackground().setAlpha(alpha);
            }
        }
    }
}
