/*
 * Groups a CoordinatorLayout screen's views: four Chips, their ChipGroup, a LinearLayout, a
 * floating action button and a RecyclerView. The constructor only stores its nine arguments, with
 * no null checks, and getRoot() returns the CoordinatorLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;

public final class ChipScreenBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Chip chip1;
    public final ChipGroup chipGroup;
    public final Chip chip2;
    public final Chip chip3;
    public final Chip chip4;
    public final LinearLayout container;
    public final FloatingActionButton fab;
    public final RecyclerView recyclerView;

    /**
     * The Chips are positional and chipGroup sits between chip1 and chip2 in the parameter list,
     * so a call that swaps two Chip arguments still compiles but binds each field to the wrong
     * view.
     */
    public ChipScreenBinding(CoordinatorLayout root, Chip chip1, ChipGroup chipGroup,
            Chip chip2, Chip chip3, Chip chip4,
            LinearLayout container, FloatingActionButton fab, RecyclerView recyclerView) {
        this.root = root;
        this.chip1 = chip1;
        this.chipGroup = chipGroup;
        this.chip2 = chip2;
        this.chip3 = chip3;
        this.chip4 = chip4;
        this.container = container;
        this.fab = fab;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
