/*
 * Makes a view square once, on its next layout. It unregisters itself and, when the view has
 * LinearLayout params, sets the height to the laid-out width; then it asks for another pass. For
 * example, a card laid out 120 px wide gets height 120.
 */
package app.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class ColorSquareLayoutListener implements View.OnLayoutChangeListener {

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);

        ViewGroup.LayoutParams params = v.getLayoutParams();
        LinearLayout.LayoutParams layoutParams;

        if (params instanceof LinearLayout.LayoutParams) {
            layoutParams = (LinearLayout.LayoutParams) params;
        } else {
            layoutParams = null;
        }

        if (layoutParams != null) {
            layoutParams.height = v.getWidth();
        }

        v.requestLayout();
    }
}
