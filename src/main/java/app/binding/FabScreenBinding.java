/*
 * Bundles a CoordinatorLayout root with a floating action button, two LinearLayouts and four
 * TextViews; the constructor stores them as given, without null checks, and getRoot() returns the
 * CoordinatorLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

public final class FabScreenBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    public final TextView label4;

    /**
     * The two LinearLayouts and the four TextViews share types, so their order is kept only by
     * argument position; a caller that swaps label2 and label3, for instance, compiles but fills
     * the wrong fields.
     */
    public FabScreenBinding(CoordinatorLayout root, FloatingActionButton fab,
            LinearLayout linearLayout1, LinearLayout linearLayout2,
            TextView label1, TextView label2, TextView label3, TextView label4) {
        this.root = root;
        this.fab = fab;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
