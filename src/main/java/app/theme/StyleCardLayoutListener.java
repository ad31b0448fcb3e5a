/*
 * Squares a style card only after the style row has finished laying out. Added to the row, it runs
 * once on the row's next layout. If the card still awaits its own layout, it hands off to a
 * StyleSquareLayoutListener on the card; otherwise it sets the card's height to its width and
 * requests a new layout.
 */
package app.theme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.internal.Intrinsics;

public final class StyleCardLayoutListener implements View.OnLayoutChangeListener {

    public final MaterialCardView card;

    public StyleCardLayoutListener(MaterialCardView card) {
        this.card = card;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        view.removeOnLayoutChangeListener(this);

        MaterialCardView safeCard = this.card;
        Intrinsics.checkNotNull(safeCard);

        // A card that is not laid out, or has a pending request, has no final width yet, so
        // squaring waits for the card's own layout.
        if (!safeCard.isLaidOut() || safeCard.isLayoutRequested()) {
            safeCard.addOnLayoutChangeListener(new StyleSquareLayoutListener());
        } else {
            ViewGroup.LayoutParams params = safeCard.getLayoutParams();
            LinearLayout.LayoutParams cardParams;

            if (params instanceof LinearLayout.LayoutParams) {
                cardParams = (LinearLayout.LayoutParams) params;
            } else {
                cardParams = null;
            }

            if (cardParams != null) {
                cardParams.height = safeCard.getWidth();
            }
            safeCard.requestLayout();
        }
    }
}
