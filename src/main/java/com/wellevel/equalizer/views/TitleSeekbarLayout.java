/*
 * A vertical layout that inflates a title, a value label and a Material Slider, checks that all
 * three exist and exposes them through a binding and getters. The title text comes from the
 * styleable attribute at index 1, or is empty when there are no attributes or no value;
 * configuring the slider and the value label is left to callers.
 */
package com.wellevel.equalizer.views;

import androidx.viewbinding.ViewBindings;


import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.equalizer.R;

import databinding.TitleSeekbarBinding;

import com.google.android.material.slider.Slider;

public final class TitleSeekbarLayout extends LinearLayout {
    public final TitleSeekbarBinding binding;

    public TitleSeekbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Stays null when the view is built without attributes.
        TypedArray a = attrs != null ? context.obtainStyledAttributes(attrs, R.styleable.TitleSeekbarLayout, 0, 0) : null;
        LayoutInflater.from(context).inflate(2131558622, this, true);

        View root = getRootView();

        // id holds the identifier of the current lookup, so the single throw at the end names
        // whichever view was missing.
        int id = R.id.tsl_seekbar;
        View selView = ViewBindings.findChildViewById(root, id);

        if (selView != null) {
            Slider seekbar = (Slider) selView;
            id = R.id.tsl_tv_title;

            View selView2 = ViewBindings.findChildViewById(root, id);

            if (selView2 != null) {
                TextView title = (TextView) selView2;
                id = R.id.tsl_tv_value;

                View selView3 = ViewBindings.findChildViewById(root, id);

                if (selView3 != null) {
                    TextView value = (TextView) selView3;

                    this.binding = new TitleSeekbarBinding(root, seekbar, title, value);

                    // Lets children such as the slider draw beyond this layout's bounds.
                    setClipChildren(false);
                    setOrientation(LinearLayout.VERTICAL);
                    setBaselineAligned(false);
                    getTitle().setText((a != null) ? a.getString(1) != null ? a.getString(1) : "" : "");
                    if (a != null) {
                        a.recycle();
                    }

                    // Returning here skips the shared throw below, which is reached only when a
                    // lookup fails.
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final TitleSeekbarBinding getBinding() {
        return binding;
    }

    public final Slider getSeekbar() {
        Slider slider = binding.tslSeekbar;
        return slider;
    }

    public final TextView getSeekbarValueText() {
        TextView textView = binding.tslTvValue;
        return textView;
    }

    public final TextView getTitle() {
        TextView textView = binding.tslTvTitle;
        return textView;
    }
}
