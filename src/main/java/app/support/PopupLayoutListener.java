/*
 * Moves the controller's popup window when the view it is attached to changes size while the popup
 * is showing. A move alone, at the same width and height, leaves the popup where it is.
 */
package app.support;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupLayoutListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.c_2 owner;

    public PopupLayoutListener(androidx.media3.ui.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(
            View view, int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom) {
        androidx.media3.ui.c_2 controller = this.owner;
        controller.getClass();
        // For example, a width going from 100 to 120 triggers the update, while a shift with no
        // change in size does not.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            PopupWindow popupWindow = controller.N;
            if (popupWindow.isShowing()) {
                controller.q();
                // The x offset puts the popup's right edge controller.O short of the controller's
                // right edge. With a controller width of 1080, a popup width of 400 and O of 20,
                // that is 660. The negative y lifts the popup above the view's bottom, and -1, -1
                // keep its current size.
                popupWindow.update(
                        view,
                        controller.getWidth() - popupWindow.getWidth() - controller.O,
                        (-popupWindow.getHeight()) - controller.O,
                        -1, -1);
            }
        }
    }
}
