/*
 * Makes a view square once, on its next layout. It removes itself so it runs once, and sets the
 * height to the current width when the view has LinearLayout params. It then requests another
 * layout so the new height takes effect; a card 96 px wide becomes 96 px tall.
 */
package app.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class StyleSquareLayoutListener implements View.OnLayoutChangeListener {

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);

        ViewGroup.LayoutParams currentLayoutParams = v.getLayoutParams();

        LinearLayout.LayoutParams linearLayoutParams = null;
        if (currentLayoutParams instanceof LinearLayout.LayoutParams) {
            linearLayoutParams = (LinearLayout.LayoutParams) currentLayoutParams;
        }

        if (linearLayoutParams != null) {
            linearLayoutParams.height = v.getWidth();
        }

        v.requestLayout();
    }
}
