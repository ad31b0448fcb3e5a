package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of item_liked_song: the album art and two text lines (text1 the artist, text2 the title).
 */
public final class ActionRowBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView imageView;
    public final TextView text1;
    public final TextView text2;

    public ActionRowBinding(LinearLayout root, ImageView imageView, TextView text1, TextView text2) {
        this.root = root;
        this.imageView = imageView;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
