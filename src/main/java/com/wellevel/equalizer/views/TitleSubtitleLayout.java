/*
 * A vertical layout that inflates a title and a subtitle text view, checks that both exist and
 * wraps them in a binding. Their text comes from the styleable attributes at index 2 for the title
 * and index 1 for the subtitle. Either text is empty when attributes are absent or the value is
 * unset.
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

import databinding.TitleSubtitleBinding;

public final class TitleSubtitleLayout extends LinearLayout {
    public final TitleSubtitleBinding binding;

    public TitleSubtitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray a = attrs != null
                ? context.obtainStyledAttributes(attrs, R.styleable.TitleSubtitleLayout, 0, 0)
                : null;

        LayoutInflater.from(context).inflate(2131558623, this, true);

        View root = getRootView();

        // The subtitle is looked up first, so a layout missing both views reports the subtitle id
        // in the exception.
        int id = R.id.tsl_tv_subtitle;
        View subtitleView = ViewBindings.findChildViewById(root, id);

        if (subtitleView != null) {
            TextView subtitle = (TextView) subtitleView;

            id = R.id.tsl_tv_title;
            View titleView = ViewBindings.findChildViewById(root, id);

            if (titleView != null) {
                TextView title = (TextView) titleView;

                this.binding = new TitleSubtitleBinding(root, subtitle, title);

                setClipChildren(false);
                setOrientation(LinearLayout.VERTICAL);
                setBaselineAligned(false);

                getTitle().setText((a != null ? a.getString(2) != null ? a.getString(2) : "" : ""));
                getSubtitle().setText((a != null ? a.getString(1) != null ? a.getString(1) : "" : ""));
                // Recycled only after both reads, since the typed array must not be used once it
                // is returned.
                if (a != null) a.recycle();

                return;
            }
        }

        // id still holds the last identifier looked up, which is the one that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    public final TitleSubtitleBinding getBinding() {
        return binding;
    }

    public final TextView getSubtitle() {
        TextView textView = binding.tslTvSubtitle;
        return textView;
    }

    public final TextView getTitle() {
        TextView textView = binding.tslTvTitle;
        return textView;
    }
}
