/*
 * Stores references only: nothing here writes the slider's value into tslTvValue, so any update of
 * that label happens in the code that owns the binding. root is a plain View, so any container
 * type fits.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.slider.Slider;

/**
 * Views of the title/seek bar layout that TitleSeekbarLayout inflates into itself.
 */
public final class TitleSeekbarBinding implements ViewBinding {
    public final View root;
    public final Slider tslSeekbar;
    public final TextView tslTvTitle;
    public final TextView tslTvValue;

    public TitleSeekbarBinding(View root, Slider tslSeekbar, TextView tslTvTitle, TextView tslTvValue) {
        this.root = root;
        this.tslSeekbar = tslSeekbar;
        this.tslTvTitle = tslTvTitle;
        this.tslTvValue = tslTvValue;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
