/*
 * Holds a scrolling form's views: two MaterialButtons, seven MaterialCheckBoxes, a ProgressBar and
 * a MaterialToolbar alongside a NestedScrollView root, each stored as passed.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.viewbinding.ViewBinding;

/**
 * The root is the NestedScrollView itself, so getRoot() returns the scroll container. The seven
 * checkboxes and two buttons are positional, and a swap between same-typed arguments still
 * compiles.
 */
public final class ScrollFormBinding implements ViewBinding {
    public final NestedScrollView scrollView;
    public final MaterialButton button1;
    public final MaterialButton button2;
    /**
     * The seven checkbox fields are numbered in constructor order, so code that reads them by
     * number must keep that numbering in step with the argument order at the call site.
     */
    public final MaterialCheckBox checkBox1;
    public final MaterialCheckBox checkBox2;
    public final MaterialCheckBox checkBox3;
    public final MaterialCheckBox checkBox4;
    public final MaterialCheckBox checkBox5;
    public final MaterialCheckBox checkBox6;
    public final MaterialCheckBox checkBox7;
    public final ProgressBar progressBar;
    public final MaterialToolbar toolbar;

    /**
     * The twelve parameters are copied in order into the twelve fields; checkBox1 through
     * checkBox7 take the fourth through tenth arguments, and no argument is validated or
     * null-checked.
     */
    public ScrollFormBinding(NestedScrollView scrollView,
            MaterialButton button1, MaterialButton button2,
            MaterialCheckBox checkBox1, MaterialCheckBox checkBox2,
            MaterialCheckBox checkBox3, MaterialCheckBox checkBox4,
            MaterialCheckBox checkBox5, MaterialCheckBox checkBox6,
            MaterialCheckBox checkBox7, ProgressBar progressBar,
            MaterialToolbar toolbar) {
        this.scrollView = scrollView;
        this.button1 = button1;
        this.button2 = button2;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.checkBox7 = checkBox7;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return scrollView;
    }
}
