/*
 * Holds a LinearLayout row with one ImageView and four TextViews, stored unchanged by the
 * constructor; getRoot() returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

public final class FourTextBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * The four TextView parameters map one to one, in order, onto text1 through text4, so argument
     * order alone decides which view each field names.
     */
    public FourTextBinding(LinearLayout root, ImageView imageView, TextView text1, TextView text2,
            TextView text3, TextView text4) {
        this.root = root;
        this.imageView = imageView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
