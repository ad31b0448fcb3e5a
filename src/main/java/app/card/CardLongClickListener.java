package app.card;

import android.view.View;

/**
 * Long press on an action card: nothing happens, and the press is not consumed.
 */
public final class CardLongClickListener implements View.OnLongClickListener {

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
