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
    public final JSwitch toggleSwitch;
    public final TextView label;
    public final LinearLayout container;

    public SwitchRowBinding(View root, JSwitch toggleSwitch, TextView label, LinearLayout container) {
        this.root = root;
        this.toggleSwitch = toggleSwitch;
        this.label = label;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
