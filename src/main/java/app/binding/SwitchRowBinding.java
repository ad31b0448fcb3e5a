package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellevel.equalizer.views.JSwitch;
import androidx.viewbinding.ViewBinding;

/**
 * The root is typed only as View, so callers get no layout-specific methods from it. getRoot() returns
 * it unchanged.
 */
public final class SwitchRowBinding implements ViewBinding {
    public final View root;
    public final JSwitch cslSwMain;
    public final TextView cslTvMain;
    public final LinearLayout row;

    public SwitchRowBinding(View root, JSwitch toggleSwitch, TextView label, LinearLayout container) {
        this.root = root;
        this.cslSwMain = toggleSwitch;
        this.cslTvMain = label;
        this.row = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
