package app.card;

import android.view.View;

import app.measurement.ItemMenuListener;

/**
 * Reports a tap on an action card to the list's listener, with the card the holder shows now.
 */
public final class CardClickListener implements View.OnClickListener {

    public final ItemMenuListener listener;
    public final CardViewHolder holder;

    public CardClickListener(ItemMenuListener listener, CardViewHolder holder) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onSafeItemClick(holder.item);
        }
    }
}
