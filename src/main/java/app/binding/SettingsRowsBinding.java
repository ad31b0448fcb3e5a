/*
 * Holds a LinearLayout root with nine LinearLayout rows, six ImageViews and three TextViews, all
 * stored as passed; getRoot() returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class SettingsRowsBinding implements ViewBinding {
    public final LinearLayout root;
    /**
     * row1 to row8 are contiguous in the constructor, but row9 comes after the icons as the
     * sixteenth argument, so it is easy to misplace when editing a call.
     */
    public final LinearLayout row1;
    public final LinearLayout row2;
    public final LinearLayout row3;
    public final LinearLayout row4;
    public final LinearLayout row5;
    public final LinearLayout row6;
    public final LinearLayout row7;
    public final LinearLayout row8;
    /**
     * icon1 to icon6 take the tenth to fifteenth constructor arguments, between row8 and row9.
     */
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView icon5;
    public final ImageView icon6;
    public final LinearLayout row9;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;

    /**
     * Nineteen positional arguments of three types; the LinearLayouts alone number ten including
     * root, so a swapped pair among them, or among the six icons, compiles unnoticed.
     */
    public SettingsRowsBinding(LinearLayout root,
            LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4,
            LinearLayout row5, LinearLayout row6, LinearLayout row7, LinearLayout row8,
            ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
            ImageView icon5, ImageView icon6, LinearLayout row9,
            TextView label1, TextView label2, TextView label3) {
        this.root = root;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.row8 = row8;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.row9 = row9;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
