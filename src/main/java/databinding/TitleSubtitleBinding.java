package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of the title/subtitle layout that TitleSubtitleLayout inflates into itself.
 */
public final class TitleSubtitleBinding implements ViewBinding {
    public final View root;
    public final TextView tslTvSubtitle;
    public final TextView tslTvTitle;

    /**
     * The subtitle comes before the title; both are TextViews, so a swapped call compiles and
     * fills the wrong label.
     */
    public TitleSubtitleBinding(View root, TextView tslTvSubtitle, TextView tslTvTitle) {
        this.root = root;
        this.tslTvSubtitle = tslTvSubtitle;
        this.tslTvTitle = tslTvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
